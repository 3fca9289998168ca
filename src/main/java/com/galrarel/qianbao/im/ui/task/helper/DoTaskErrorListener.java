/*
 * Error path for a DoTaskActivity request that hides the waiting dialog and shows the error;
 * unlike DoTaskAnalyticsErrorListener it records no event and does not touch the finish button.
 */
package com.galrarel.qianbao.im.ui.task.helper;

import com.galrarel.qianbao.im.utils.Utils;

final class DoTaskErrorListener implements com.android.volley.Response.ErrorListener {
	final DoTaskActivity activity;
	DoTaskErrorListener(DoTaskActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onErrorResponse(com.android.volley.Request<?> request,
			com.android.volley.VolleyError error) {
		activity.hideWaitingDialog();
		Utils.showError(activity.activityContext, error);
	}
}
