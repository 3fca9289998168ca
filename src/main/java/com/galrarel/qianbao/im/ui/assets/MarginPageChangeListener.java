/*
 * Updates MarginActivity when a page is selected. Page 0 passes the activity's taskMargin to
 * updateTaskMargin, page 1 passes leiPaiMargin to updateLeiPaiMargin, and any other index passes
 * distributionInfo to updateDistributionInfo. Scroll callbacks do nothing.
 */
package com.galrarel.qianbao.im.ui.assets;

import android.support.v4.view.ViewPager;

final class MarginPageChangeListener implements ViewPager.OnPageChangeListener
{
    final MarginActivity activity;

    MarginPageChangeListener(MarginActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {

    }

    @Override
    public final void onPageSelected(int position)
    {
        if (position == 0) {
            activity.updateTaskMargin(activity.taskMargin);
        } else if (position == 1) {
            activity.updateLeiPaiMargin(activity.leiPaiMargin);
        } else {
            activity.updateDistributionInfo(activity.distributionInfo);
        }
    }

    @Override
    public final void onPageScrollStateChanged(int state)
    {

    }
}
