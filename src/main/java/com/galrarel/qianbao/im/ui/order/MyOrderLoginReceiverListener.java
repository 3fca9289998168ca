/*
 * Receives login outcomes for the my-orders screen and closes it only when login fails; the
 * success and logout callbacks do nothing.
 */
package com.galrarel.qianbao.im.ui.order;

import com.galrarel.qianbao.im.receiver.LoginResponseReceiver;

final class MyOrderLoginReceiverListener implements
		LoginResponseReceiver.LoginListener {
	final MyOrderActivity activity;
	 MyOrderLoginReceiverListener(MyOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoginSuccess(boolean isEmailVerified) {

		
	}

	@Override
	public void onLoginFailed() {
		activity.finish();
	}

	@Override
	public void onLoggedOut() {
		
	}
}
