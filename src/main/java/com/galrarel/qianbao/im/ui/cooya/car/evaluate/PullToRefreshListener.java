/*
 * Connects the list's pull gestures to comment loading: pulling down reloads the current filter
 * from scratch, and pulling up requests more and appends it.
 */
package com.galrarel.qianbao.im.ui.cooya.car.evaluate;

import android.widget.ListView;

import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;

final class PullToRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final EvaluateListActivity activity;

    PullToRefreshListener(EvaluateListActivity  activity) {
       this.activity = activity;
    }

    /**
     * 下拉刷新
     */
    @Override
    public final void onPullDownToRefresh(PullToRefreshBase<ListView> pulltoRefreshBase) {
        // The refresh spinner is ended right after the request starts, without waiting for the
        // reply.
        activity.loadComments(true);
        activity.mEvaluateList.onRefreshComplete();

    }

    /**
     * 上拉刷新
     */
    @Override
    public final void onPullUpToRefresh(PullToRefreshBase<ListView> pulltoRefreshBase) {
        // Passing false makes CommentListLoadCallback append the results, or show a toast when
        // none come back.
        activity.loadComments(false);
        activity.mEvaluateList.onRefreshComplete();
    }
}
