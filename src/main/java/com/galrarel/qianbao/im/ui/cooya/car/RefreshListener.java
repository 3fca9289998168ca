/*
 * Connects the list's pull gestures to the activity's loading. Pulling down calls initData to
 * restart from the first page, and pulling up calls loadRecords for the page after lastOrderId.
 */
package com.galrarel.qianbao.im.ui.cooya.car;

import android.widget.ListView;

import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;

final class RefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

    final CarPackageBuyRecordActivity activity;

    RefreshListener(CarPackageBuyRecordActivity activity) {
        this.activity = activity;
    }

    //下拉刷新
    @Override
    public final void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.initData();
        // The pull indicator is closed as soon as the request starts; loadRecords shows the
        // waiting dialog while loading.
        activity.pullToRefresh.onRefreshComplete();
    }

    //上拉获取更多
    @Override
    public final void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.loadRecords();
        activity.pullToRefresh.onRefreshComplete();
    }
}
