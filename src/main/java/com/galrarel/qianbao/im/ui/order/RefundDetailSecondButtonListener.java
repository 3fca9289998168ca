package com.galrarel.qianbao.im.ui.order;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * Click handler for a detail button. It shares its action with the fifth button listener.
 */
final class RefundDetailSecondButtonListener
  implements View.OnClickListener
{
  final RefundDetailActivity activity;

  RefundDetailSecondButtonListener(RefundDetailActivity paramRefundDetailActivity)
  {
    this.activity = paramRefundDetailActivity;
  }

  public final void onClick(View paramView)
  {
    NBSEventTrace.onClickEvent(paramView);
    RefundDetailActivity.access$3900(this.activity);
  }
}
