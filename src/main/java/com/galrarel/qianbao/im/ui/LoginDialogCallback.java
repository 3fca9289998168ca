/*
 * Runs after the login check started from the image menu. On success it starts SendImageTask with
 * the chosen image URL; a cancelled login does nothing.
 */
package com.galrarel.qianbao.im.ui;

final class LoginDialogCallback implements BaseActivity.LoginResultListener {

	final SelectedDialogListener parent;

	LoginDialogCallback(SelectedDialogListener parent) {
		this.parent = parent;
	}

	@Override
	public final void onCancelLogin() {
	}

	@Override
	public final void onLoginSucess(boolean success) {
		parent.activity.new SendImageTask().execute(parent.url);
	}
}
