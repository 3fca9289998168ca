/*
 * Connects the pull gestures of a RecyclerView list to FindLikeActivity.loadSimilarStuff, passing
 * false for a pull-down and true for a pull-up; how the flag changes the load is decided inside
 * that method.
 */
package com.galrarel.qianbao.im.ui.youhaohuo.activity;

import android.support.v7.widget.RecyclerView;

import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;

/**
* Refresh data when user pulls down or up.
*/
final class FindLikeRefreshListener implements PullToRefreshBase.OnRefreshListener2<RecyclerView> {

    final FindLikeActivity activity;

    FindLikeRefreshListener(FindLikeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        activity.loadSimilarStuff(false);
    }

    @Override
    public final void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        activity.loadSimilarStuff(true);
    }

}
