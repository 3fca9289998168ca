package com.galrarel.qianbao.im.ui.order;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * Remembers the clicked row's position when it is built and passes it to the activity on each
 * click.
 */
final class RefundDetailItemClickListener
  implements View.OnClickListener
{
  final RefundDetailActivity activity;
  final int position;

  RefundDetailItemClickListener(RefundDetailActivity paramRefundDetailActivity, int paramInt)
  {
    this.activity = paramRefundDetailActivity;
    this.position = paramInt;
  }

  public final void onClick(View paramView)
  {
    NBSEventTrace.onClickEvent(paramView);
    this.activity.handleItemClick(this.position);
  }
}
