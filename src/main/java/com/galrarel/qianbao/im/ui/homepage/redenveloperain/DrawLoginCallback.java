/*
 * Receives the result of the checkLoginQB call made in onRainFinished. On any login success
 * callback, whatever its flag, it opens the sub-project login, whose listener sends the draw;
 * cancelling finishes the activity.
 */
package com.galrarel.qianbao.im.ui.homepage.redenveloperain;

import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.fortune.FortuneLogin;

final class DrawLoginCallback implements BaseActivity.LoginResultListener{

	final RedEnvelopeRainImplActivity activity;
	final int receiveCount;

	DrawLoginCallback(RedEnvelopeRainImplActivity activity, int receiveCount) {
		this.activity = activity;
		this.receiveCount = receiveCount;
	}

	@Override
	public final void onLoginSucess(boolean success) {
		//子项目登录
		FortuneLogin dialog = new FortuneLogin(activity.mContext);
		dialog.setLoginStateListener(new DrawCouponLoginCallback(activity, receiveCount));
		dialog.startLogin();
	}

	@Override
	public final void onCancelLogin() {
		activity.finish();
	}
	
}
