/*
 * Handles the order list's pull gestures: pulling down reloads the orders through the activity,
 * while pulling up requests nothing and just ends the refresh in pull-from-start mode, so pulling
 * up never loads another page.
 */
package com.galrarel.qianbao.im.ui.distribution;

import android.widget.ListView;

import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;

/** 下拉刷新监听*/
final class OrderRecorderPullListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

	final DistributionRecoderActivity activity;

	OrderRecorderPullListener(DistributionRecoderActivity distributionRecoderActivity) {
		this.activity = distributionRecoderActivity;
	}

    @Override
    public final void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

        activity.loadOrders();
    }

    @Override
    public final void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.refreshListView.setCurrentMode(PullToRefreshBase.Mode.PULL_FROM_START);
        activity.refreshListView.onRefreshComplete();
    }

}
