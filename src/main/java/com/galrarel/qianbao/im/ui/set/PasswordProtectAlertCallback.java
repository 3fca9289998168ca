/*
 * Alert callback for the password protect page: on success it hides the waiting dialog and starts
 * the countdown view, and failure does nothing.
 */
package com.galrarel.qianbao.im.ui.set;

import com.galrarel.qianbao.im.utils.AlertDialogCallBack;

/**
 * 密码保护页的回调
 * 
 * 
 */
final class PasswordProtectAlertCallback implements AlertDialogCallBack {
	final SetPasswordProtectActivity activity;

	PasswordProtectAlertCallback(SetPasswordProtectActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onSuccess() {
		activity.hideWaitingDialog();
		activity.countDownView.startCountDown();
	}

	@Override
	public final void onFailed() {
	}
}
