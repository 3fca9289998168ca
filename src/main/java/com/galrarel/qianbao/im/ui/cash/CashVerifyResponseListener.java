/*
 * When the verify request succeeds, logs the analytics event unless cashType is 1, then returns
 * RESULT_OK to the caller and closes the screen.
 */
package com.galrarel.qianbao.im.ui.cash;

import android.app.Activity;

import com.galrarel.qianbao.im.utils.AnalyCommand;

final class CashVerifyResponseListener implements com.android.volley.Response.Listener {
	final CashVerifyCodeActivity activity;
	
	CashVerifyResponseListener(CashVerifyCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(com.android.volley.Request request, Object response) {
		if(activity.cashInfo.cashType != 1) {
			AnalyCommand.onEvent(3, request, null);
		}
		activity.hideWaitingDialog();
		// setResult must come before finish so the launching activity receives RESULT_OK.
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}

}
