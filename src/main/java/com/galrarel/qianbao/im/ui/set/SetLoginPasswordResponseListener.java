/*
 * After the login password is set, records that on HomeUserInfo and saves it. It then either goes
 * on to phone binding when isBindPhone is set, or shows a success toast, returns RESULT_OK and
 * closes.
 */
package com.galrarel.qianbao.im.ui.set;

import android.app.Activity;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.vcard.HomeUserInfo;
import com.galrarel.qianbao.im.utils.ShowUtils;

/**
 * 设置登录密码成功回调
 * 
 */
final class SetLoginPasswordResponseListener implements com.android.volley.Response.Listener {
	final SetLoginPasswordActivity activity;

	SetLoginPasswordResponseListener(SetLoginPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResponse(com.android.volley.Request request, Object response) {
		activity.hideWaitingDialog();
		HomeUserInfo user = HomeUserInfo.getInstance();
		user.setPassword(true);
		user.save();
		if (activity.isBindPhone) {
			// In this branch the activity stays open and no result is set here.
			new PhoneBindHelper(activity).requestPhoneBind(true);
		} else {
			ShowUtils.showToast(activity, R.string.set_login_pwd_success);
			activity.setResult(Activity.RESULT_OK);
			activity.finish();
		}
	}
}
