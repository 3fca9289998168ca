/*
 * Turns a WeChat auth result broadcast into a bind request. When the action matches and
 * AppConfig.testMode is on, the auth code is wrapped in a SocialLogin and posted to a new
 * ThirdLoginBindHandler as message 8003.
 */
package com.galrarel.qianbao.im.ui.set;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Message;

import com.galrarel.qianbao.im.config.AppConfig;
import com.galrarel.qianbao.im.model.socaillogin.SocialLogin;

/**
 * 微信授权回调
 * 
 * 
 */
final class WeixinAuthReceiver extends BroadcastReceiver {
	final SecurityPrivacyActivity activity;

	WeixinAuthReceiver(SecurityPrivacyActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onReceive(final Context context, final Intent intent) {
		// Any other action, or testMode being off, makes the receiver do nothing.
		if ("auth.result.from.weixin.action".equals(intent.getAction()) && AppConfig.testMode) {
			// A missing extra yields null, which is passed on as wx_code without a check.
			final String code = intent.getStringExtra("AUTH_CODE_FROM_WEIXIN");
			final SocialLogin loginResult = new SocialLogin();
			loginResult.wx_code = code;
			loginResult.wx_operate = 1;// 1==绑定

			/* 绑定 */
			final ThirdLoginBindHandler securityHandler = new ThirdLoginBindHandler(activity);
			final Message msg = securityHandler.obtainMessage();
			msg.what = 8003;
			msg.obj = loginResult;
			// sendMessage enqueues the message, so the handler processes it later in its own loop
			// rather than inside this call.
			securityHandler.sendMessage(msg);
		}
	}
}
