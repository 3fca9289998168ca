/*
 * Maps pull gestures on the list to loads: pulling down reloads page 1 and pulling up requests the
 * next page. Both end the refresh indicator right after the request is sent rather than when it
 * returns.
 */
package com.galrarel.qianbao.im.ui.cooya.news.fragment;

import android.widget.ListView;

import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;

final class RefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

    final NewsListFragment fragment;

    RefreshListener(NewsListFragment newsListFragment) {
        fragment = newsListFragment;
    }

    @Override
    public final void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.loadData(true);
        fragment.mPullToRefresh.onRefreshComplete();
    }

    @Override
    public final void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.loadData(false);
        fragment.mPullToRefresh.onRefreshComplete();
    }
}
