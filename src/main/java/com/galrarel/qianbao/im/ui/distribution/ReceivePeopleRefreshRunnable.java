/*
 * Starts the receive-people list's pull refresh when run, e.g. after being posted to a view or
 * handler.
 */
package com.galrarel.qianbao.im.ui.distribution;

// 触发刷新
final class ReceivePeopleRefreshRunnable implements Runnable {
	final DistributionReceivePeopleActivity activity;
	
	ReceivePeopleRefreshRunnable(DistributionReceivePeopleActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.pullToRefreshListView.setRefreshing();
	}
}
