/*
 * Success path for a DoTaskActivity request: it records event code 4 with a null error, hides the
 * waiting dialog, and passes the DoUserTaskItem result to DoTaskActivity.handleTaskResponse with
 * code 15.
 */
package com.galrarel.qianbao.im.ui.task.helper;

import com.galrarel.qianbao.im.model.task.DoUserTaskItem;
import com.galrarel.qianbao.im.utils.AnalyCommand;

final class DoTaskAnalyticsSuccessListener implements com.android.volley.Response.Listener {
	final DoTaskActivity activity;
	DoTaskAnalyticsSuccessListener(DoTaskActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onResponse(
			com.android.volley.Request request,
			Object response) {
		DoUserTaskItem model = (DoUserTaskItem) response;
		AnalyCommand.onEvent(4, request, null);
		activity.hideWaitingDialog();
		// DoTaskSuccessListener calls the same handler with 13, so this value tells the handler
		// which listener delivered the result.
		DoTaskActivity.handleTaskResponse(activity, model, 15);
	}
}
