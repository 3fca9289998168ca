/*
 * Treats a failed process load as fatal: shows the error, hides the waiting dialog and finishes
 * HuodongProcessActivity.
 */
package com.galrarel.qianbao.im.ui.task.huodong;

import com.galrarel.qianbao.im.utils.Utils;

final class ProcessErrorListener implements com.android.volley.Response.ErrorListener {
	
	ProcessErrorListener(HuodongProcessActivity activity) {
		this.activity = activity;
	}

	final HuodongProcessActivity activity;

	@Override
	public final void onErrorResponse(com.android.volley.Request<?> request, com.android.volley.VolleyError error) {
		Utils.showError(activity, error);
		activity.hideWaitingDialog();
		activity.finish();
	}

}
