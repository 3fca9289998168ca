/*
 * Pull-down on the detail list runs loadDetail again; pull-up loads nothing and only ends the
 * refresh state.
 */
package com.galrarel.qianbao.im.ui.cooya.medical.activity;

import android.widget.ListView;

import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;

final class DetailRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final RecordDetailActivity activity;

    DetailRefreshListener(RecordDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        this.activity.loadDetail();
        // Completion is signalled straight after loadDetail returns, not from its load callback.
        this.activity.mPullToRefresh.onRefreshComplete();
    }

    @Override
    public final void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        this.activity.mPullToRefresh.onRefreshComplete();
    }
}
