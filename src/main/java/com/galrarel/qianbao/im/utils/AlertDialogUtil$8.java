/*
 * Relays MyPromptDialog clicks to an AlertDialogInterface. Confirm calls initReqParams, and the
 * cancel button and the back key both call cancel, so the callback cannot tell a back press from a
 * cancel tap.
 */
package com.galrarel.qianbao.im.utils;

import android.content.DialogInterface;
import android.view.View;

import com.galrarel.qianbao.im.views.MyPromptDialog;

class AlertDialogUtil$8 implements MyPromptDialog.ClickListener {

	final AlertDialogUtil alertDialogUtil;
	/**
	 * Receives confirm and both kinds of cancel.
	 */
	final AlertDialogInterface callback;

	AlertDialogUtil$8(AlertDialogUtil alertDialogUtil, AlertDialogInterface callback) {
		this.alertDialogUtil = alertDialogUtil;
		this.callback = callback;
	}

	@Override
	public void confirmButtonClick(View view) {
		callback.initReqParams();
	}

	@Override
	public void cancelButtonClick(View view) {
		callback.cancel();
	}

	@Override
	public void backKeyClick(DialogInterface dialog) {
		// Same cancel path as the cancel button above.
		callback.cancel();
	}
}
