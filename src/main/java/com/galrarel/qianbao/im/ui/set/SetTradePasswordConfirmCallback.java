/*
 * Once a mobile is bound, starts phone binding with type 1 on the activity; the modify flow uses
 * type 2 with the same helper.
 */
package com.galrarel.qianbao.im.ui.set;

/**
 * 设置交易密码的回调
 * 
 * 
 */
final class SetTradePasswordConfirmCallback implements SecurityBindingChecker.MobileCallback {
	final SecurityPrivacyActivity activity;

	SetTradePasswordConfirmCallback(SecurityPrivacyActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onMobileReady() {
		new PhoneBindHelper(activity).startBindWithType(1);
	}
}
