/*
 * Handles the profile list response by storing the list on the activity and updating the
 * free-question entry and the shown profiles. When the list is null or empty, it sends the user
 * straight to the perfect-profile page.
 */
package com.galrarel.qianbao.im.ui.medical.activity.patient;

import com.galrarel.qianbao.im.model.medical.doctor.ProfileListModel;

final class SelectProfileLoadListener implements com.android.volley.Response.Listener {
	final MedicalSelectProfileActivity activity;

	SelectProfileLoadListener(MedicalSelectProfileActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResponse(com.android.volley.Request request, Object response) {
		ProfileListModel model = (ProfileListModel) response;
		activity.hideWaitingDialog();
		activity.profiles = model.getData();
		activity.updateFreeQuestionVisibility();
		MedicalSelectProfileActivity.refreshProfiles(activity);
		if ((activity.profiles == null ? 0 : activity.profiles.size()) == 0) {
			// 没有诊单，直接跳转到完善个人资料页面
			MedicalSelectProfileActivity.startPerfectProfile(activity);
		}
	}
}
