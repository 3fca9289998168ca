package com.galrarel.qianbao.im.ui.medical.activity;

import com.galrarel.qianbao.im.utils.Utils;

final class PersonalErrorListener implements com.android.volley.u.a_2 {
	final MedicalPersonalActivity activity;

	PersonalErrorListener(MedicalPersonalActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onErrorResponse(com.android.volley.q<?> request, com.android.volley.ab error) {
		// The screen is closed after any error, so unsaved input is lost.
		activity.hideWaitingDialog();
		Utils.showError(activity.mContext, error);
		activity.finish();
	}
}
