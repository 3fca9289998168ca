package com.galrarel.qianbao.im.service;

import com.galrarel.qianbao.im.utils.LogX;
import com.galrarel.qianbao.sdk.connection.AuthListener;
import com.galrarel.qianbao.sdk.exception.AuthFailedException;

/**
 * Auth callback for the service connection. onError retries through service.reconnect while the
 * service's reconnectCount is below 5, and onSuccess hands off to onAuthSuccess.
 */
final class ServiceAuthListener implements AuthListener {
  final QianBaoService service;
  ServiceAuthListener(QianBaoService service) {
    this.service = service;
  }

  public void onError(AuthFailedException exception) {
    LogX.getInstance().d(QianBaoService.TAG, exception.getMessage());
    // The counter lives on the service. For example, at count 4 it becomes 5 and one more
    // reconnect runs, while at 5 errors are only logged.
    if (this.service.reconnectCount < 5) {
      this.service.reconnectCount += 1;
      this.service.reconnect();
      LogX.getInstance().d(QianBaoService.TAG, "retryCount:" + this.service.reconnectCount);
    }
  }

  public void onSuccess() {
    this.service.onAuthSuccess();
  }
}
