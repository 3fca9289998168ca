/*
 * Service message handler with two codes. Code 1 logs in again without a ticket using the user
 * stored in shared preferences, and does nothing when none is stored. Code 2 is a self-repeating
 * location report. The no-argument super() binds the handler to the constructing thread's looper.
 */
package com.galrarel.qianbao.im.service;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.galrarel.qianbao.im.QianbaoApplication;
import com.galrarel.qianbao.im.logic.risk.RiskManager;
import com.galrarel.qianbao.im.model.login.UserItem;
import com.galrarel.qianbao.im.model.vcard.HomeUserInfo;
import com.galrarel.qianbao.im.ui.login.LoginManager;
import com.galrarel.qianbao.im.utils.LBSConfig;
import com.galrarel.qianbao.im.utils.sharedpreference.UserShareedpreference;

final class ServiceHandler extends Handler {
  final QianBaoService service;

  ServiceHandler(QianBaoService service) {
    super();
    this.service = service;
  }

  @Override
  public void handleMessage(Message msg) {
    switch (msg.what) {
      case 1:
        LoginManager loginManager = LoginManager.getInstance();
        Context context = QianBaoService.instance;
        UserItem userItem = UserShareedpreference.getUser(context);
        if (userItem != null) {
          loginManager.loginWithoutTicket(userItem, service.loginListener);
        }
        break;
      case 2:
          // The interval is in seconds, so 300 schedules the next code 2 message after 300,000 ms.
          // It is rescheduled on service.handler before reporting, and an interval of zero or less
          // ends the loop while this run still reports.
          long lsbInterval = new LBSConfig().getLSBInterval();
          if (lsbInterval > 0) {
              Message lbsMsg = service.handler.obtainMessage(2);
              service.handler.sendMessageDelayed(lbsMsg, lsbInterval*1000);
          }
          HomeUserInfo homeUserInfo = HomeUserInfo.getInstance();
          RiskManager.getInstance(QianbaoApplication.getAppContext()).reportLocationEvent(homeUserInfo.getLoginedAccount(), homeUserInfo.getUserId(),homeUserInfo.getTraceId(), "onTimeLBS");
          break;
    }
  }
}
