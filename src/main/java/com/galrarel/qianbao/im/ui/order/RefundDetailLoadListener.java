package com.galrarel.qianbao.im.ui.order;

import com.galrarel.qianbao.im.ui.goods.RefundHelper;

/**
 * Refund callback that reloads the detail only after a successful result and ignores failures.
 */
final class RefundDetailLoadListener
  implements RefundHelper.RefundCallback
{
  final RefundDetailActivity activity;

  RefundDetailLoadListener(RefundDetailActivity paramRefundDetailActivity)
  {
    this.activity = paramRefundDetailActivity;
  }

  @Override
  public final void onRefundResult(boolean paramBoolean)
  {
    if (paramBoolean)
    {
      this.activity.notifyRefundChanged("agreeRefund");
      this.activity.loadRefundDetail();
    }
  }
}
