/*
 * Handles a failed refund detail request by hiding the waiting dialog and showing the error. When
 * the error is a SessionInvalidError, it also calls skipToLoginActivity to send the user to login.
 */
package com.galrarel.qianbao.im.ui.order;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.galrarel.qianbao.im.net.SessionInvalidError;
import com.galrarel.qianbao.im.utils.Utils;

final class RefundDetailErrorListener implements Response.ErrorListener {
	
	final RefundDetailActivity activity;
	
	RefundDetailErrorListener(RefundDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onErrorResponse(Request<?> request, VolleyError error) {
		activity.hideWaitingDialog();
		Utils.showError(activity.mContext, error);
		if (error instanceof SessionInvalidError) {
			activity.skipToLoginActivity();
		}
	}
	
}
