/*
 * Passes MyPromptDialog button clicks to an AlertDialogInterface. Confirm calls initReqParams and
 * cancel calls cancel. The back-key handler is empty, so a back press leaves the callback
 * untouched.
 */
package com.galrarel.qianbao.im.utils;

import android.content.DialogInterface;
import android.view.View;

import com.galrarel.qianbao.im.views.MyPromptDialog;

class CustomAlertClickListener implements MyPromptDialog.ClickListener {

	final AlertDialogUtil alertDialogUtil;
	/**
	 * Notified for the two buttons only.
	 */
	final AlertDialogInterface callback;

	CustomAlertClickListener(AlertDialogUtil alertDialogUtil, AlertDialogInterface callback) {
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

	/**
	 * Back key deliberately does nothing.
	 */
	@Override
	public void backKeyClick(DialogInterface dialog) {

	}
}
