/*
 * Keeps the month buttons in step with the pager. Selecting page i checks monthButtons[i], which
 * fires MonthCheckedListener, and that asks the pager for the page it already shows.
 */
package com.galrarel.qianbao.im.ui.cooya.base.activity;

import android.support.v4.view.ViewPager;

final class PageChangeListener implements ViewPager.OnPageChangeListener {

    final DetailsBaseActivity activity;

    
    PageChangeListener(DetailsBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
        activity.monthButtons[position].setChecked(true);
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

}
