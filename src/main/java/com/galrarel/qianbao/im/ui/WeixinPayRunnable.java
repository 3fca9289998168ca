/*
 * Work that WapJsBridge.payUseWeixin posts onto its handler. It marks the bridge as waiting for a
 * WeChat pay result, then starts the payment with the seven page-supplied arguments unchanged. If
 * pay returns false, it reports -100 to the page at once through setPayResultFromWeixin, which
 * also clears the flag.
 */
package com.galrarel.qianbao.im.ui;

import com.galrarel.qianbao.im.utils.pay.PayUseWeixin;

final class WeixinPayRunnable
  implements Runnable
{
  final WapJsBridge bridge;
  final String payArg1;
  final String payArg2;
  final String payArg3;
  final String payArg4;
  final String payArg5;
  final String payArg6;
  final String payArg7;

  WeixinPayRunnable(WapJsBridge bridge, String payArg1, String payArg2, String payArg3, String payArg4, String payArg5, String payArg6, String payArg7)
  {
    this.bridge = bridge;
    this.payArg1 = payArg1;
    this.payArg2 = payArg2;
    this.payArg3 = payArg3;
    this.payArg4 = payArg4;
    this.payArg5 = payArg5;
    this.payArg6 = payArg6;
    this.payArg7 = payArg7;
  }

  @Override
  public final void run()
  {
    // The flag must be set before pay, because setPayResultFromWeixin ignores any result while it
    // is false.
    this.bridge.hasPayWithWeixin = true;
    boolean started = PayUseWeixin.pay(this.bridge.mContext, this.payArg1, this.payArg2, this.payArg3, this.payArg4, this.payArg5, this.payArg6, this.payArg7);
    if (!started)
      this.bridge.setPayResultFromWeixin(-100);
  }
}
