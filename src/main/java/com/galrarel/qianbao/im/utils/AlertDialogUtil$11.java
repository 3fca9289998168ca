/*
 * Forwards MyPromptDialog events to an AlertDialogInterface. Confirm calls initReqParams and the
 * cancel button calls cancel. The back key runs no callback, so pressing it never reaches the
 * callback.
 */
package com.galrarel.qianbao.im.utils;

import android.content.DialogInterface;
import android.view.View;

import com.galrarel.qianbao.im.views.MyPromptDialog;

class AlertDialogUtil$11 implements MyPromptDialog.ClickListener {

	final AlertDialogUtil alertDialogUtil;
	/**
	 * Only the two buttons reach this callback.
	 */
	final AlertDialogInterface callback;

	AlertDialogUtil$11(AlertDialogUtil alertDialogUtil, AlertDialogInterface callback) {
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
	 * Left empty: the back key triggers nothing on the callback.
	 */
	@Override
	public void backKeyClick(DialogInterface dialog) {

	}
}
