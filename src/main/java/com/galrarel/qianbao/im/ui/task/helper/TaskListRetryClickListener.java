/*
 * Retry button handler for TaskListFragment's error state. A click calls setRefreshingOnCreate on
 * the list again, the same call initViews uses to start the first load.
 */
package com.galrarel.qianbao.im.ui.task.helper;

import android.view.View;

import com.galrarel.qianbao.im.views.EmptyLayout;

final class TaskListRetryClickListener implements EmptyLayout.OnButtonClickListener {
	final TaskListFragment fragment;

	TaskListRetryClickListener(TaskListFragment taskHelperFragment) {
		fragment = taskHelperFragment;
	}

	public final void onClick(View view, int position) {
		fragment.listView.setRefreshingOnCreate(null);
	}

}
