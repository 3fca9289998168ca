/*
 * Hides the waiting dialog and passes the DoUserTaskItem response to
 * DoTaskActivity.handleTaskResponse with code 13, without recording the analytics event that
 * DoTaskAnalyticsSuccessListener records before calling it with 15.
 */
package com.galrarel.qianbao.im.ui.task.helper;

import com.galrarel.qianbao.im.model.task.DoUserTaskItem;

final class DoTaskSuccessListener implements com.android.volley.Response.Listener {
	final DoTaskActivity activity;
	DoTaskSuccessListener(DoTaskActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onResponse(
			com.android.volley.Request request,
			Object response) {
		DoUserTaskItem model = (DoUserTaskItem) response;
		activity.hideWaitingDialog();
		DoTaskActivity.handleTaskResponse(activity, model, 13);

	}
}
