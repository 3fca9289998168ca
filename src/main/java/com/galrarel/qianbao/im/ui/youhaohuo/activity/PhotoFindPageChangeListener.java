/*
 * Keeps the photo-find screen's tab state in step with its pager. Each page selection stores the
 * index in currentTab, moves the pager to it and updates the two tab indicators.
 */
package com.galrarel.qianbao.im.ui.youhaohuo.activity;

import android.support.v4.view.ViewPager;

final class PhotoFindPageChangeListener implements ViewPager.OnPageChangeListener {

    final PhotoFindActivity activity;

    PhotoFindPageChangeListener(PhotoFindActivity photoFindActivity) {
        activity = photoFindActivity;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageScrolled(int position, float ratio, int ratePixel) {
    }

    @Override
    public final void onPageSelected(int position) {
        activity.currentTab = position;
        activity.viewPager.setCurrentItem(activity.currentTab);
        // Only pages 0 and 1 change the tabs: page 0 passes (true, false) and page 1 passes
        // (false, true). Any other index leaves the tabs as they are.
        if (activity.currentTab == 0) {
            activity.updateTabs(true, false);

        } else if (activity.currentTab == 1) {
            activity.updateTabs(false, true);
        }
    }
}
