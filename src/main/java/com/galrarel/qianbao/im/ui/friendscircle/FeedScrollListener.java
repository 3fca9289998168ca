package com.galrarel.qianbao.im.ui.friendscircle;

import android.widget.AbsListView;

// 监听ListView的滚动状态
final class FeedScrollListener implements AbsListView.OnScrollListener {

    final SnsTopicFeedActivity activity;

    FeedScrollListener(SnsTopicFeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScroll(AbsListView abslistview, int i, int j, int k) {
        // The header is updated only while the first row is visible, where its scroll offset
        // matters.
        if (i == 0)
            SnsTopicFeedActivity.uiHandler.post(activity.headerScrollRunnable);
    }

    @Override
    public final void onScrollStateChanged(AbsListView abslistview, int i) {
        // 快速滑动时暂停图片加载
        if (i == 2)
            activity.mImageFetcher.setPauseWork(true);
        else
            activity.mImageFetcher.setPauseWork(false);
    }
}
