/*
 * Countdown listener that reloads the refund detail from the activity once the countdown finishes.
 */
package com.galrarel.qianbao.im.ui.order;

final class RefundDetailReloadCallback
  implements RefundDetailActivity.CountdownListener
{
  final RefundDetailActivity activity;

  RefundDetailReloadCallback(RefundDetailActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onCountdownFinish()
  {
    this.activity.loadRefundDetail();
  }
}
