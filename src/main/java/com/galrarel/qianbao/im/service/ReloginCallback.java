package com.galrarel.qianbao.im.service;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.galrarel.qianbao.im.model.login.UserInfoAfterLogin;
import com.galrarel.qianbao.im.ui.login.LoginListener;

/**
 * Relogin callback for the service. On success it broadcasts the relogin action locally and then
 * reconnects, in that order; a failure does nothing here, so no retry starts from this class.
 */
final class ReloginCallback implements LoginListener {
  final QianBaoService service;

  ReloginCallback(QianBaoService service) {
    this.service = service;
  }

  @Override
  public void onLoginSuccess(UserInfoAfterLogin userInfoAfterLogin) {
    Intent intent = new Intent("com.galrarel.qianbao.im.action.relogin");
    LocalBroadcastManager.getInstance(QianBaoService.instance).sendBroadcast(intent);
    this.service.connectToServer();
  }

  @Override
  public void onLoginFailed(String message, int code, String detail) {
  }
}
