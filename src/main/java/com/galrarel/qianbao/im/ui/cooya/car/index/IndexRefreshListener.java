/*
 * Drives the index screen's pull-to-refresh list: pulling down reruns initData, and pulling up
 * advances pageIndex and calls loadData for the next page.
 */
package com.galrarel.qianbao.im.ui.cooya.car.index;

import android.support.v7.widget.RecyclerView;

import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;

//RecyclerView下拉刷新监听器
final class IndexRefreshListener implements PullToRefreshBase.OnRefreshListener2<RecyclerView> {
    private CarWashIndexActivity activity;

    IndexRefreshListener(CarWashIndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPullDownToRefresh(PullToRefreshBase<RecyclerView> ptrBase) {
        activity.initData();
        // The refresh indicator is closed as soon as the call returns, not from the result
        // callback.
        activity.mPullToRefreshRecyclerView.onRefreshComplete();
    }

    @Override
    public final void onPullUpToRefresh(PullToRefreshBase<RecyclerView> ptrBase) {
        activity.pageIndex++;
        activity.loadData();
        activity.mPullToRefreshRecyclerView.onRefreshComplete();
    }
}
