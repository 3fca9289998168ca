/*
 * Forwards each page selection from the preview pager to the owning activity, so the title and the
 * check mark follow the newly shown picture. Scroll progress and scroll-state changes are ignored.
 */
package com.galrarel.qianbao.im.ui.photoalbum;

import android.support.v4.view.ViewPager;

/** Turning to another picture updates the page title and its check mark. */
final class PageChangeListener implements ViewPager.OnPageChangeListener {
    final PhotoPreviewActivity activity;

    PageChangeListener(PhotoPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
        // Both calls take the same zero-based page index. The title is updated before the selected
        // state.
        activity.updateTitle(position);
        activity.updateSelectedState(position);
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }
}
