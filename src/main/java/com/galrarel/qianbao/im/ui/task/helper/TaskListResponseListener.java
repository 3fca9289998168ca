/*
 * Volley success callback for TaskListFragment's list request. A refresh replaces taskItems, or,
 * when there are no rows, clears them and shows the empty state. A load-more appends the rows.
 * page advances only after rows are added, and then the refresh ends and the mode resets.
 */
package com.galrarel.qianbao.im.ui.task.helper;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.model.task.task.TaskItem820;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;

import java.util.ArrayList;

final class TaskListResponseListener implements Response.Listener {
	final TaskListFragment fragment;
	final boolean refresh;

	TaskListResponseListener(TaskListFragment taskHelperFragment, boolean flag) {
		fragment = taskHelperFragment;
		refresh = flag;
	}

	public final void onResponse(Request arg0, Object arg1) {
		TaskItem820 item = (TaskItem820) arg1;
		ArrayList<TaskItem820> tasks = item.getData().getRows();

		// Example: a refresh returning 20 rows makes the list exactly those 20 and moves page from
		// 1 to 2.
		if (refresh) {
			if (tasks != null && tasks.size() != 0) {
				fragment.taskItems.clear();
				fragment.taskItems.addAll(tasks);
				fragment.adapter.notifyDataSetChanged();
				fragment.page++;
			} else {
				fragment.taskItems.clear();
				fragment.adapter.notifyDataSetChanged();
				fragment.showEmptyState();
			}
		} else {
			// A null rows list on load-more changes nothing, so the next pull requests the same
			// page again.
			if (tasks != null) {
				fragment.taskItems.addAll(tasks);
				fragment.adapter.notifyDataSetChanged();
				fragment.page++;
			}
		}
		fragment.listView.onRefreshComplete();
		fragment.listView.setCurrentMode(PullToRefreshBase.Mode.PULL_FROM_START);
	}

}
