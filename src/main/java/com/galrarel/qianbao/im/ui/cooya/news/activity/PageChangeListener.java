/*
 * Keeps the channel strip in step with the pager: whenever a page becomes selected, its index
 * becomes the strip's checked tab. Scroll offsets and scroll-state changes are ignored.
 */
package com.galrarel.qianbao.im.ui.cooya.news.activity;

import android.support.v4.view.ViewPager;

final class PageChangeListener implements ViewPager.OnPageChangeListener {

    final NewsActivity activity;

    PageChangeListener(NewsActivity newsActivity) {
        activity = newsActivity;
    }

    @Override
    public final void onPageScrolled(int i, float v, int i2) {

    }

    @Override
    public final void onPageSelected(int i) {
        activity.channelAdapter.setSelectedPosition(i);
    }

    @Override
    public final void onPageScrollStateChanged(int i) {

    }
}
