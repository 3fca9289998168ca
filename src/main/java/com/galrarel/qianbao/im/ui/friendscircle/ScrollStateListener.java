/*
 * Pauses the image fetcher while the feed list flings and resumes it for any other scroll state;
 * per-scroll updates are ignored.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

import android.widget.AbsListView;

final class ScrollStateListener implements AbsListView.OnScrollListener {
    final SnsFragment fragment;

    ScrollStateListener(SnsFragment snsFragment) {
        this.fragment = snsFragment;
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        // 快速滑动时暂停加载图片
        if(scrollState == SCROLL_STATE_FLING) {
            this.fragment.mImageFetcher.setPauseWork(true);
        } else {
            // Idle and touch scrolling both resume work, so images load again as soon as a fling
            // ends.
            this.fragment.mImageFetcher.setPauseWork(false);
        }

    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
