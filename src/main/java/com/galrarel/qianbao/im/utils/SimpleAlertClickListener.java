/*
 * A MyPromptDialog.ClickListener that ignores both buttons and the back key. None of its handlers
 * calls anything, so no extra code runs on any dialog event.
 */
package com.galrarel.qianbao.im.utils;

import android.content.DialogInterface;
import android.view.View;

import com.galrarel.qianbao.im.views.MyPromptDialog;

class SimpleAlertClickListener implements MyPromptDialog.ClickListener {

	/**
	 * Stored by the constructor; none of the handlers reads it.
	 */
	final AlertDialogUtil alertDialogUtil;

	SimpleAlertClickListener(AlertDialogUtil alertDialogUtil) {
		this.alertDialogUtil = alertDialogUtil;
	}

	@Override
	public void confirmButtonClick(View view) {
	}

	@Override
	public void cancelButtonClick(View view) {
	}

	@Override
	public void backKeyClick(DialogInterface dialog) {

	}
}
