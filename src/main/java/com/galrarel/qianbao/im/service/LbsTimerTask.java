package com.galrarel.qianbao.im.service;

import com.galrarel.qianbao.im.QianbaoApplication;
import com.galrarel.qianbao.im.logic.risk.RiskManager;
import com.galrarel.qianbao.im.model.vcard.HomeUserInfo;

import java.util.TimerTask;

/**
 * Timer task that reports a location event tagged "onTimeLBS" on each run. It reads the
 * HomeUserInfo singleton at run time, so each report carries the currently logged-in account, user
 * id and trace id.
 */
final class LbsTimerTask extends TimerTask {
  final QianBaoService service;
  LbsTimerTask(QianBaoService service) {
    this.service = service;
  }
  public void run() {
      HomeUserInfo homeUserInfo = HomeUserInfo.getInstance();
      RiskManager.getInstance(QianbaoApplication.getAppContext()).reportLocationEvent(homeUserInfo.getLoginedAccount(), homeUserInfo.getUserId(),homeUserInfo.getTraceId(), "onTimeLBS");
  }
}
