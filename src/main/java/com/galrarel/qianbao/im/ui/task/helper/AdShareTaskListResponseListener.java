/*
 * Handles a successful task-list response for AdShareTaskListActivity by replacing the activity's
 * taskItems with the rows from the TaskItem820 payload and refreshing the adapter, or by clearing
 * the list and showing the empty view when no rows came back. Both branches finish with ending the
 * pull-to-refresh animation and resetting the list to pull-from-start mode.
 */
package com.galrarel.qianbao.im.ui.task.helper;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.task.task.TaskItem820;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;

import java.util.ArrayList;

final class AdShareTaskListResponseListener implements
	com.android.volley.Response.Listener {
				final AdShareTaskListActivity activity;

				AdShareTaskListResponseListener(AdShareTaskListActivity activity) {
					this.activity = activity;
				}

				@Override
				public final void onResponse(
						com.android.volley.Request request,
						Object response) {
					// A null rows list is handled below in the same way as an empty one.
					ArrayList<TaskItem820> items=((TaskItem820) response).getData().getRows();

					if (items==null||items.size() == 0) {


						activity.taskItems.clear();
						activity.adapter.notifyDataSetChanged();
						activity.emptyView.setState(2, R.drawable.icon_no_data_one, R.string.distribution_no_data);

					} else {
						activity.taskItems.clear();
						activity.taskItems.addAll(items);
						activity.adapter.notifyDataSetChanged();
						// page only advances when rows arrived, so after an empty result the next
						// request asks for the same page again.
						activity.page++;
					}

					activity.pullToRefreshList.onRefreshComplete();

					activity.pullToRefreshList.setCurrentMode(PullToRefreshBase.Mode.PULL_FROM_START);
				}
			}
