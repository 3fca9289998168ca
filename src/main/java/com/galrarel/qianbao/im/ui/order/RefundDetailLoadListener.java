/*
 * Refund action callback: on success it reports the change to the activity as "agreeRefund" and
 * reloads the refund detail; on failure it does nothing.
 */
package com.galrarel.qianbao.im.ui.order;

import com.galrarel.qianbao.im.ui.goods.RefundHelper;

final class RefundDetailLoadListener
  implements RefundHelper.RefundCallback
{
  final RefundDetailActivity activity;

  RefundDetailLoadListener(RefundDetailActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onRefundResult(boolean success)
  {
    if (success)
    {
      this.activity.notifyRefundChanged("agreeRefund");
      this.activity.loadRefundDetail();
    }
  }
}
