/*
 * Shows the trade password recovery options that match the bound contacts. A mobile reveals the
 * phone option with the bound number, and an email reveals the divider and the email option with
 * the address masked.
 */
package com.galrarel.qianbao.im.ui.set;

import android.view.View;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.vcard.HomeUserInfo;

/**
 * 页面是否有显示模式回调
 * 
 * 
 */
final class RecoverModeVisibilityCallback implements SecurityBindingChecker.MobileEmailCallback {
	final SelectTradePasswordRecoverModeActivity activity;

	RecoverModeVisibilityCallback(SelectTradePasswordRecoverModeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onMobileEmailResult(boolean hasMobile, boolean hasEmail) {
		// Views are only made visible, never hidden, so with both flags false nothing changes from
		// the state the activity set.
		if (hasMobile) {
			activity.phoneAndCardLayout.setVisibility(View.VISIBLE);
			activity.phoneTip.setText(activity.getResources().getString(R.string.str_mode_phone,
					HomeUserInfo.getInstance().getBindingMobile()));
		}
		if (hasEmail) {
			activity.line.setVisibility(View.VISIBLE);
			activity.emailAndCardLayout.setVisibility(View.VISIBLE);
			// maskCenter is applied only to the email; the mobile is shown as stored.
			activity.emailTip.setText(activity.getResources().getString(R.string.str_mode_email,
					SelectTradePasswordRecoverModeActivity.maskCenter(HomeUserInfo.getInstance().getBindingEmail())));
		}
	}
}
