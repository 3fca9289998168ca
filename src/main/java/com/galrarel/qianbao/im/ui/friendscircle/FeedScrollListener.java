/*
 * Watches feed list scrolling. While the first row is visible it posts the activity's header
 * runnable to the UI handler, and it pauses image fetching only while the list flings.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

import android.widget.AbsListView;

// 监听ListView的滚动状态
final class FeedScrollListener implements AbsListView.OnScrollListener {

    final SnsTopicFeedActivity activity;

    FeedScrollListener(SnsTopicFeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // This fires on every scroll callback at the top, so the same runnable can be posted many
        // times in a row.
        if (firstVisibleItem == 0)
            SnsTopicFeedActivity.uiHandler.post(activity.headerScrollRunnable);
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        // 快速滑动时暂停图片加载
        if (scrollState == SCROLL_STATE_FLING)
            activity.mImageFetcher.setPauseWork(true);
        else
            activity.mImageFetcher.setPauseWork(false);
    }
}
