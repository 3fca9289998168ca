/*
 * Starts a fresh HistoryLoadTask on the activity's executor whenever the pull-to-refresh list asks
 * for a refresh, and keeps the task on the activity.
 */
package com.galrarel.qianbao.im.ui.message;

import android.widget.ListView;

import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;

final class ChatPullToRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
	final ChatActivity activity;
	ChatPullToRefreshListener(final ChatActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onRefresh(final PullToRefreshBase<ListView> refreshView) {
		activity.historyLoadTask = activity.new HistoryLoadTask();
		activity.historyLoadTask.executeOnExecutor(activity.executorService);
	}
}
