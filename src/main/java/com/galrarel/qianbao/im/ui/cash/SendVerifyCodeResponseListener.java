/*
 * When the code request succeeds, releases the sending flag and shows the server's message or a
 * default success text. It then starts the countdown if one is not already running.
 */
package com.galrarel.qianbao.im.ui.cash;

import android.text.TextUtils;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.net.http.QBStringDataModel;
import com.galrarel.qianbao.im.utils.ShowUtils;

final class SendVerifyCodeResponseListener implements com.android.volley.Response.Listener {
	final VerifyCodeActivity activity;
	
	SendVerifyCodeResponseListener(VerifyCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(com.android.volley.Request request, Object response) {
		QBStringDataModel dataModel = (QBStringDataModel) response;
		activity.hideWaitingDialog();
		activity.sendingCode = false;
		String msg = activity.getString(R.string.get_verify_code_success);
		// A null model or empty data falls back to the default string.
		if (dataModel != null && !TextUtils.isEmpty(dataModel.getData())) {
			msg = dataModel.getData();
		}
		ShowUtils.showToast(msg);
		// countingDown keeps a second CountdownRunnable from being posted to the handler while one
		// is active.
		if (!activity.countingDown) {
			activity.countdownTask = activity.new CountdownRunnable();
			activity.countingDown = true;
			activity.handler.post(activity.countdownTask);
		}
	}
}
