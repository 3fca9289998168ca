/*
 * Continues the forgot trade password flow once a mobile is bound, using the needBank value
 * captured before binding to choose between recovery mode selection and direct trade password
 * setup.
 */
package com.galrarel.qianbao.im.ui.set;

/**
 * 忘记交易密码确认回调
 * 
 * 
 */
final class ForgetTradePasswordConfirmCallback implements SecurityBindingChecker.MobileCallback {
	final ForgetTradePasswordCheckCallback parentListener;
	final boolean needBank;

	ForgetTradePasswordConfirmCallback(ForgetTradePasswordCheckCallback parentListener, boolean needBank) {
		this.parentListener = parentListener;
		this.needBank = needBank;
	}

	@Override
	public final void onMobileReady() {
		if (needBank) {
			// The activity is reached through two parent hops: first this callback's parent, then
			// its TradePasswordOptionsClickListener.
			SelectTradePasswordRecoverModeActivity.start(parentListener.parentListener.activity);
		} else {
			SecurityPrivacyActivity.startSetTradePassword(parentListener.parentListener.activity);
		}
	}
}
