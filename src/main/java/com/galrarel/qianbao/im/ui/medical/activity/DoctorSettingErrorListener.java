/*
 * Reports a failed doctor-settings request by hiding the waiting dialog and showing the error. The
 * settings screen stays open, whereas PersonalErrorListener also finishes its activity.
 */
package com.galrarel.qianbao.im.ui.medical.activity;

import com.galrarel.qianbao.im.utils.Utils;

final class DoctorSettingErrorListener implements com.android.volley.Response.ErrorListener {
	final DoctorSettingActivity activity;

	DoctorSettingErrorListener(DoctorSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onErrorResponse(com.android.volley.Request<?> request, com.android.volley.VolleyError error) {
		activity.hideWaitingDialog();
		Utils.showError(activity.mContext, error);
	}
}
