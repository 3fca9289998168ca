/*
 * Error path for a DoTaskActivity request: it hides the waiting dialog, records the failure
 * through AnalyCommand.onEvent with event code 4 and the error, shows the error, and re-enables
 * the finish button through DoTaskActivity.enableFinishButton.
 */
package com.galrarel.qianbao.im.ui.task.helper;

import com.galrarel.qianbao.im.utils.AnalyCommand;
import com.galrarel.qianbao.im.utils.Utils;

final class DoTaskAnalyticsErrorListener implements com.android.volley.Response.ErrorListener {
	final DoTaskActivity activity;
	DoTaskAnalyticsErrorListener(DoTaskActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onErrorResponse(com.android.volley.Request<?> request,
			com.android.volley.VolleyError error) {
		activity.hideWaitingDialog();
		
		AnalyCommand.onEvent(4, request, error);
		Utils.showError(activity.activityContext, error);
		DoTaskActivity.enableFinishButton(activity);
	}
}
