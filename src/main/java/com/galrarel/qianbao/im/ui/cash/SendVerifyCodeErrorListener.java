/*
 * When the code request fails, hides the waiting dialog, clears sendingCode and shows the error.
 */
package com.galrarel.qianbao.im.ui.cash;

import com.android.volley.VolleyError;
import com.galrarel.qianbao.im.utils.Utils;

final class SendVerifyCodeErrorListener implements com.android.volley.Response.ErrorListener {
	final VerifyCodeActivity activity;
	
	SendVerifyCodeErrorListener(VerifyCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(com.android.volley.Request<?> request, VolleyError error) {
		activity.hideWaitingDialog();
		// Without this reset, later taps on send would keep returning early after a failure.
		activity.sendingCode = false;
		Utils.showError(activity.getApplicationContext(), error);
	}
}
