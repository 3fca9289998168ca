/*
 * After the mobile check succeeds, starts phone binding with type 2 on the SecurityPrivacyActivity
 * held by the options listener; SetTradePasswordConfirmCallback uses type 1 with the same helper.
 */
package com.galrarel.qianbao.im.ui.set;

/**
 * 修改交易密码确认回调
 * 
 */
final class ModifyTradePasswordConfirmCallback implements SecurityBindingChecker.MobileCallback {
	final TradePasswordOptionsClickListener parentListener;

	ModifyTradePasswordConfirmCallback(TradePasswordOptionsClickListener parentListener) {
		this.parentListener = parentListener;
	}

	@Override
	public final void onMobileReady() {
		new PhoneBindHelper(parentListener.activity).startBindWithType(2);
	}
}
