/*
 * Pull-to-refresh handler for the gene detail scroll view: pulling from either edge calls the
 * activity's loadDetail and then at once marks the scroll view's refresh complete, so both
 * directions do the same full reload.
 */
package com.galrarel.qianbao.im.ui.cooya.gene;

import android.widget.ScrollView;

import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;

final class GeneDetailScrollRefreshListener implements PullToRefreshBase.OnRefreshListener2<ScrollView> {
    final GeneDetailActivity activity;

    GeneDetailScrollRefreshListener(GeneDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        activity.loadDetail();
        activity.mScrollView.onRefreshComplete();
    }

    @Override
    public final void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        activity.loadDetail();
        activity.mScrollView.onRefreshComplete();
    }
}
