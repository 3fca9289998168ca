/*
 * Handles a delivered message-code response. It hides the waiting dialog, dismisses
 * alertDialogUtil.mpd, shows the response's data string as a toast and then calls the callback's
 * onSuccess. Every response that reaches this listener follows this path.
 */
package com.galrarel.qianbao.im.utils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.net.http.QBStringDataModel;

class MsgCodeResponseListener implements Response.Listener<QBStringDataModel> {

	final AlertDialogUtil alertDialogUtil;
	final AlertDialogCallBack callBack;

	MsgCodeResponseListener(AlertDialogUtil alertDialogUtil, AlertDialogCallBack callBack) {
		this.alertDialogUtil = alertDialogUtil;
		this.callBack = callBack;
	}

	@Override
	public void onResponse(Request<?> request, QBStringDataModel response) {
		alertDialogUtil.context.hideWaitingDialog();
		alertDialogUtil.mpd.dismissDialog();
		ShowUtils.showToast(response.getData());
		// Runs last, after the dialogs are closed and the toast is shown.
		callBack.onSuccess();
	}
}
