/*
 * Success callback for the auth code request. It disables the auth button, resets the countdown
 * runnable and posts it on that button, and hides the waiting dialog.
 */
package com.galrarel.qianbao.im.ui.medical;

import com.android.volley.Request;
import com.android.volley.Response;

final class RegisterPostResponseListener implements Response.Listener {

	final MedicalRegisterActivity activity;

	RegisterPostResponseListener(MedicalRegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResponse(Request request, Object result) {
		// The button stays disabled until something re-enables it after the countdown starts.
		activity.authButton.setEnabled(false);
		activity.countdown.reset();
		activity.authButton.post(activity.countdown);
		activity.hideWaitingDialog();
	}
}
