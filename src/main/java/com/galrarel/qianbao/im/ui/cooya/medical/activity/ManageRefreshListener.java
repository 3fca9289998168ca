/*
 * Pull-down on the record management list calls loadRecords, which also shows the waiting dialog;
 * pull-up requests nothing.
 */
package com.galrarel.qianbao.im.ui.cooya.medical.activity;

import android.widget.ListView;

import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;

final class ManageRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final RecordManageActivity activity;

    ManageRefreshListener(RecordManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPullDownToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
        this.activity.loadRecords();
        // The pull state ends as soon as the request is sent, and the waiting dialog marks loading
        // until the callback closes it.
        this.activity.mPullToRefresh.onRefreshComplete();
    }

    @Override
    public final void onPullUpToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
        this.activity.mPullToRefresh.onRefreshComplete();
    }
}
