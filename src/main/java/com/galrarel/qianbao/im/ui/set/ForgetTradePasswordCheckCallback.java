/*
 * Chooses the forgot trade password route from the check result. With a mobile and needBank, it
 * opens recovery mode selection. Without a mobile, it asks for binding first. Otherwise it goes
 * straight to setting a new trade password.
 */
package com.galrarel.qianbao.im.ui.set;

import com.galrarel.qianbao.R;

/**
 * 忘记交易密码要设置新密码
 * 
 * 
 */
final class ForgetTradePasswordCheckCallback implements SecurityBindingChecker.SecurityCheckCallback {
	final TradePasswordOptionsClickListener parentListener;

	ForgetTradePasswordCheckCallback(TradePasswordOptionsClickListener parentListener) {
		this.parentListener = parentListener;
	}

	@Override
	public final void onAuthResult(boolean hasMobile, boolean hasEmail, boolean needBank) {
		// hasEmail is not read; for example, hasMobile false with needBank true takes the second
		// branch, and needBank is carried into the binding callback.
		if (hasMobile && needBank) {
			SelectTradePasswordRecoverModeActivity.start(parentListener.activity);
		} else if (!hasMobile) {
			new SecurityBindingChecker(parentListener.activity).ensureMobileBound(new ForgetTradePasswordConfirmCallback(this,
					needBank), R.string.forget_trade_password_tips);
		} else if (!needBank) {
			SecurityPrivacyActivity.startSetTradePassword(parentListener.activity);
		}
	}
}
