/*
 * On success, hides the waiting dialog, shows a success toast, records the trade password as 1 in
 * HomeUserInfo and saves it, then opens the success screen.
 */
package com.galrarel.qianbao.im.ui.set;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.vcard.HomeUserInfo;
import com.galrarel.qianbao.im.utils.ShowUtils;

/**
 * 设置交易密码成功回调
 * 
 */
final class SetTradePasswordResponseListener implements com.android.volley.Response.Listener {
	final SetNewPasswordForTradePasswordActivity activity;

	SetTradePasswordResponseListener(SetNewPasswordForTradePasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResponse(com.android.volley.Request request, Object response) {
		final SetNewPasswordForTradePasswordActivity a = activity;
		a.hideWaitingDialog();
		// This toast overload takes no context, unlike the call in the login password listener.
		ShowUtils.showToast(R.string.set_payment_pwd_success);
		HomeUserInfo user = HomeUserInfo.getInstance();
		user.setTradePassword(1);
		user.save();
		// The current activity is not finished here.
		SetNewPasswordSuccessForTradePasswordActivity.start(a);
	}
}
