/*
 * Keeps the selectedIndex of PhotoShopListActivity in step with the ViewPager when a page is
 * selected, then lets the activity update its menu; the scroll callbacks do nothing.
 */
package com.galrarel.qianbao.im.ui.youhaohuo.activity;

import android.support.v4.view.ViewPager;

final class PageChangeListener implements ViewPager.OnPageChangeListener {

    final PhotoShopListActivity activity;

    PageChangeListener(PhotoShopListActivity _this) {
        this.activity = _this;
    }

    @Override
    public final void onPageScrollStateChanged(int newState) {}

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

    @Override
    public final void onPageSelected(int position) {
        // Stored first so the activity already holds the new position when onMenuSelected is
        // called.
        activity.selectedIndex = position;
        PhotoShopListActivity.onMenuSelected(activity);
    }
}
