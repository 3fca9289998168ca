/*
 * Marks password protection as set on HomeUserInfo and advances the activity one step.
 */
package com.galrarel.qianbao.im.ui.set;

import com.galrarel.qianbao.im.model.vcard.HomeUserInfo;

/**
 * 密码保护设置结果回调
 * 
 * 
 */
final class PasswordProtectSetResponseListener implements com.android.volley.Response.Listener {
	final SetPasswordProtectActivity activity;

	PasswordProtectSetResponseListener(SetPasswordProtectActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResponse(com.android.volley.Request request, Object response) {
		// The response content is not read, so any success reply counts.
		HomeUserInfo.getInstance().setPasswordProtect(true);
		SetPasswordProtectActivity.goToStep(activity, activity.currentStep + 1);
	}
}
