/*
 * When the verify request fails, hides the waiting dialog, records an analytics event unless
 * cashType is 1, and shows the error to the user.
 */
package com.galrarel.qianbao.im.ui.cash;

import com.android.volley.VolleyError;
import com.galrarel.qianbao.im.utils.AnalyCommand;
import com.galrarel.qianbao.im.utils.Utils;

final class CashVerifyErrorListener implements com.android.volley.Response.ErrorListener {
	final CashVerifyCodeActivity activity;
	
	CashVerifyErrorListener(CashVerifyCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(com.android.volley.Request<?> request, VolleyError error) {
		activity.hideWaitingDialog();
		// Same cashType rule as CashVerifyResponseListener.
		if(activity.cashInfo.cashType != 1) {
			AnalyCommand.onEvent(3, request, error);
		}
		Utils.showError(activity.getApplicationContext(), error);
	}
}
