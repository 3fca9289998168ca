/*
 * Keeps the image pager's action bar title showing the current picture as a one-based count over
 * the total; only page selection is handled.
 */
package com.galrarel.qianbao.im.ui.cooya.tourism.scenic.activity;

import android.support.v4.view.ViewPager;

final class ScenicImagePageChangeListener implements ViewPager.OnPageChangeListener {
    
    final ScenicImagePagerActivity activity;

    ScenicImagePageChangeListener(ScenicImagePagerActivity a) {
        activity = a;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
        // Position is zero-based, so the third of eight pictures reads 3/8.
        activity.mActionBar.setTitle((position + 1) + "/" + activity.images.size());
    }

}
