/*
 * Volley error listener for the report request. It closes the waiting dialog and shows the error
 * to the user, and for a SessionInvalidError it also sends the user to login.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.galrarel.qianbao.im.net.SessionInvalidError;
import com.galrarel.qianbao.im.utils.Utils;

final class ReportErrorCallback implements Response.ErrorListener {
	
	final SnsReportActivity activity;
	
	public ReportErrorCallback(SnsReportActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onErrorResponse(Request<?> request, VolleyError error) {
		activity.hideWaitingDialog();
		Utils.showError(activity.mContext, error);
		// Any other error type leaves the report screen open.
		if (error instanceof SessionInvalidError) {
			activity.skipToLoginActivity();
		}
	}
}
