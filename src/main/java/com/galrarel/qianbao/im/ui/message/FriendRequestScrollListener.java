/*
 * Scroll listener for FriendRequestActivity. It pauses the image fetcher during a fling and
 * resumes it on idle or touch scrolling; the scroll position is ignored.
 */
package com.galrarel.qianbao.im.ui.message;

import android.widget.AbsListView;

final class FriendRequestScrollListener implements AbsListView.OnScrollListener {
    final FriendRequestActivity activity;
    FriendRequestScrollListener(FriendRequestActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
            activity.mImageFetcher.setPauseWork(true);
        } else {
            activity.mImageFetcher.setPauseWork(false);
        }
    }
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {

    }
}
