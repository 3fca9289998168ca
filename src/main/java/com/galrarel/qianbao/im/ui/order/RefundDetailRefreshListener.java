package com.galrarel.qianbao.im.ui.order;

import com.galrarel.qianbao.im.ui.goods.RefundHelper;

/**
 * Reloads the refund detail only after a successful refund action; a failed result leaves the
 * screen unchanged.
 */
final class RefundDetailRefreshListener
  implements RefundHelper.RefundCallback
{
  final RefundDetailActivity activity;

  RefundDetailRefreshListener(RefundDetailActivity paramRefundDetailActivity)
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
