/*
 * Starts protect binding through PhoneBindHelper once the mobile check has passed, using the type
 * chosen by the tips listener and that listener's activity.
 */
package com.galrarel.qianbao.im.ui.set;

/**
 * 确认提示后按类型开始绑定
 * 
 */
final class TradePasswordTipsConfirmCallback implements SecurityBindingChecker.MobileCallback {
	final TradePasswordTipsClickListener parentListener;
	final int type;

	TradePasswordTipsConfirmCallback(TradePasswordTipsClickListener parentListener, int type) {
		this.parentListener = parentListener;
		this.type = type;
	}

	@Override
	public final void onMobileReady() {
		new PhoneBindHelper(parentListener.activity).startSetProtectBind(type);
	}
}
