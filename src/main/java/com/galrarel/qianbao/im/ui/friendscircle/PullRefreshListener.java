/*
 * Routes the pull-to-refresh gestures: pulling from the top reloads the newest feeds through
 * refreshFeeds, and pulling from the bottom fetches the next page through loadMoreFeeds.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

import android.widget.ListView;

import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;

/**
 * ListView 下拉刷新的监听
 */
final class PullRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final SnsFragment fragment;

    PullRefreshListener(SnsFragment snsFragment) {
        this.fragment = snsFragment;
    }

    @Override
    public final void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        this.fragment.refreshFeeds();
    }

    @Override
    public final void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        this.fragment.loadMoreFeeds();
    }
}
