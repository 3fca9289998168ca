package com.galrarel.qianbao.im.ui.medical;

import com.android.volley.q;
import com.android.volley.u;

/**
 * Once the verification code is sent, disables the send button and starts the countdown on its UI
 * queue.
 */
final class RegisterPostResponseListener implements u.b_2 {

	final MedicalRegisterActivity activity;

	RegisterPostResponseListener(MedicalRegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResponse(q request, Object result) {
		activity.authButton.setEnabled(false);
		// Reset before posting, so the countdown starts again from its initial value on a resend.
		activity.countdown.reset();
		activity.authButton.post(activity.countdown);
		activity.hideWaitingDialog();
	}
}
