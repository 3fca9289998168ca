/*
 * Routes pull-to-refresh gestures on the feed list to the activity: pulling down calls
 * refreshFeeds, and pulling up calls loadMoreFeeds to fetch the next page.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

import android.widget.ListView;

import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;

// 调用相应Activity刷新或者加载更多的方法
final class FeedRefreshListener implements com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase.OnRefreshListener2<ListView> {

    final SnsTopicFeedActivity activity;

    FeedRefreshListener(SnsTopicFeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.refreshFeeds();
    }

    @Override
    public final void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.loadMoreFeeds();
    }
}
