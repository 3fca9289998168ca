package com.galrarel.qianbao.im.service;

import com.galrarel.qianbao.im.QianbaoApplication;
import com.galrarel.qianbao.im.model.login.UserInfoAfterLogin;
import com.galrarel.qianbao.im.ui.login.LoginListener;
import com.galrarel.qianbao.im.utils.LogX;

/**
 * Result of the service's own re-login (after the IM server refused the ticket): on success the IM
 * connection is authenticated again with the new ticket.
 */
final class ServiceLoginListener implements LoginListener {
	final QianBaoService service;

	ServiceLoginListener(QianBaoService service) {
		this.service = service;
	}

	@Override
	public void onLoginSuccess(UserInfoAfterLogin userInfoAfterLogin) {
		QianbaoApplication.isLoggedIn = true;
		service.connectToServer();
	}

	@Override
	public void onLoginFailed(String message, int code, String detail) {
		LogX.getInstance().d(QianBaoService.TAG, "relogin failed " + code + " " + message);
	}
}
