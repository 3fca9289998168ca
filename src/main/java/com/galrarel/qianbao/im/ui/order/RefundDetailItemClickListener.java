/*
 * Click handler bound to one row of the refund detail screen: it records the click, then passes
 * the position fixed at construction to the activity's handleItemClick.
 */
package com.galrarel.qianbao.im.ui.order;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class RefundDetailItemClickListener
  implements View.OnClickListener
{
  final RefundDetailActivity activity;
  final int position;

  RefundDetailItemClickListener(RefundDetailActivity activity, int position)
  {
    this.activity = activity;
    this.position = position;
  }

  public final void onClick(View view)
  {
    NBSEventTrace.onClickEvent(view);
    this.activity.handleItemClick(this.position);
  }
}
