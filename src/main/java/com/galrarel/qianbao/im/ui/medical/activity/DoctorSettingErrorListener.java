package com.galrarel.qianbao.im.ui.medical.activity;

import com.galrarel.qianbao.im.utils.Utils;

final class DoctorSettingErrorListener implements com.android.volley.u.a_2 {
	final DoctorSettingActivity activity;

	DoctorSettingErrorListener(DoctorSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onErrorResponse(com.android.volley.q<?> request, com.android.volley.ab error) {
		// The waiting dialog is hidden before the error is shown, so the screen does not stay
		// blocked.
		activity.hideWaitingDialog();
		Utils.showError(activity.mContext, error);
	}
}
