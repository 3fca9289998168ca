/*
 * Passes the returned question string to applyQuestionData and then moves the activity one step
 * past currentStep.
 */
package com.galrarel.qianbao.im.ui.set;

import com.galrarel.qianbao.im.net.http.QBStringDataModel;

/**
 * 获取密保问题成功回调
 * 
 * 
 */
final class PasswordProtectQuestionResponseListener implements com.android.volley.Response.Listener {
	final SetPasswordProtectActivity activity;

	PasswordProtectQuestionResponseListener(SetPasswordProtectActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResponse(com.android.volley.Request request, Object response) {
		QBStringDataModel questionItem = (QBStringDataModel) response;
		SetPasswordProtectActivity.applyQuestionData(activity, questionItem.getData());
		// currentStep is read after applyQuestionData has run; no waiting dialog is hidden before
		// advancing.
		SetPasswordProtectActivity.goToStep(activity, activity.currentStep + 1);
	}
}
