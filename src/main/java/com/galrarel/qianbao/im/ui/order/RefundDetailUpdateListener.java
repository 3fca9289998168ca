/*
 * Refund action callback: on success it reports the change to the activity as "agreeReturnGoods"
 * and reloads the refund detail; on failure it does nothing.
 */
package com.galrarel.qianbao.im.ui.order;

import com.galrarel.qianbao.im.ui.goods.RefundHelper;

final class RefundDetailUpdateListener
  implements RefundHelper.RefundCallback
{
  final RefundDetailActivity activity;

  RefundDetailUpdateListener(RefundDetailActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onRefundResult(boolean success)
  {
    if (success)
    {
      this.activity.notifyRefundChanged("agreeReturnGoods");
      this.activity.loadRefundDetail();
    }
  }
}
