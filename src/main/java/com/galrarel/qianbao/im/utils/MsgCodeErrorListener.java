/*
 * Handles a failed message-code request. It hides the waiting dialog and requests a fresh image
 * code, then gives feedback by error type. The checks run in order and the first match wins:
 * network or no-connection errors, server errors and timeouts each show their own toast. Business,
 * session-invalid and device-check errors show their message inline in errorTips, and any other
 * error shows a default toast.
 */
package com.galrarel.qianbao.im.utils;

import android.view.View;
import android.widget.TextView;

import com.android.volley.DeviceCheckError;
import com.android.volley.VolleyError;
import com.android.volley.BusinessError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.net.SessionInvalidError;
import com.galrarel.qianbao.im.views.MyToast;

class MsgCodeErrorListener implements Response.ErrorListener {

	final AlertDialogUtil alertDialogUtil;
	/**
	 * The same tip view the confirm listeners hide before each request.
	 */
	private final TextView errorTips;

	MsgCodeErrorListener(AlertDialogUtil alertDialogUtil, TextView errorTips) {
		this.alertDialogUtil = alertDialogUtil;
		this.errorTips = errorTips;
	}

	@Override
	public void onErrorResponse(Request<?> request, VolleyError error) {
		alertDialogUtil.context.hideWaitingDialog();
		// A new image code is requested after every failure, whatever the error type.
		alertDialogUtil.getEcurityCodeImg();
		if (error instanceof NetworkError || error instanceof NoConnectionError)
			ShowUtils.showToast(alertDialogUtil.context, alertDialogUtil.context.getString(R.string.no_active_network));
		else if (error instanceof ServerError)
			ShowUtils.showToast(alertDialogUtil.context, alertDialogUtil.context.getString(R.string.connect_server_error));
		else if (error instanceof TimeoutError)
			MyToast.showNetTimeout(alertDialogUtil.context);
		else if (error instanceof BusinessError || error instanceof SessionInvalidError || error instanceof DeviceCheckError) {
			// Made visible again because the confirm listener hid it before the request.
			errorTips.setVisibility(View.VISIBLE);
			errorTips.setText(error.getMessage());
		} else
			ShowUtils.showToast(alertDialogUtil.context, alertDialogUtil.context.getString(R.string.connect_default_error));
	}
}
