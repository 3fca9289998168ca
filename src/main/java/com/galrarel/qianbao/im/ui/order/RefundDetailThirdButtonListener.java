package com.galrarel.qianbao.im.ui.order;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * Click handler for a detail button that runs its own action, separate from the other buttons.
 */
final class RefundDetailThirdButtonListener
  implements View.OnClickListener
{
  final RefundDetailActivity activity;

  RefundDetailThirdButtonListener(RefundDetailActivity paramRefundDetailActivity)
  {
    this.activity = paramRefundDetailActivity;
  }

  public final void onClick(View paramView)
  {
    NBSEventTrace.onClickEvent(paramView);
    RefundDetailActivity.access$4000(this.activity);
  }
}
