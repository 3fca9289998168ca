/*
 * Volley error callback for TaskListFragment's list request. It shows the error, dismisses the
 * waiting dialog, puts the empty view in its retry state and stops the refresh animation. page is
 * not advanced on failure.
 */
package com.galrarel.qianbao.im.ui.task.helper;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.galrarel.qianbao.im.utils.Utils;

final class TaskListErrorListener implements Response.ErrorListener {
	final TaskListFragment fragment;

	TaskListErrorListener(TaskListFragment taskHelperFragment) {
		fragment = taskHelperFragment;
	}

	public final void onErrorResponse(Request<?> arg0, VolleyError arg1) {
		Utils.showError(fragment.mContext, arg1);
		fragment.hideWaitingDialog();
		fragment.showNetworkError();
		fragment.listView.onRefreshComplete();
	}

}
