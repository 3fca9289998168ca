/*
 * Handles a failed report request: the waiting dialog is hidden and the error is shown.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.galrarel.qianbao.im.net.SessionInvalidError;
import com.galrarel.qianbao.im.utils.Utils;

final class ReportErrorListener implements Response.ErrorListener {

	final SnsReportActivity activity;
	
	public ReportErrorListener(SnsReportActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onErrorResponse(Request<?> request, VolleyError error) {
		activity.hideWaitingDialog();
		Utils.showError(activity.mContext, error);
		// Only an invalid session moves on to login; other errors stay on the report screen.
		if (error instanceof SessionInvalidError) {
			activity.skipToLoginActivity();
		}
	}
	
}
