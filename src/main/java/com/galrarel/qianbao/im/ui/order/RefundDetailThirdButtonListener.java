/*
 * Click handler for a refund detail button: it records the click with NBSEventTrace, then calls
 * RefundDetailActivity.access$4000, a target no other button listener here uses.
 */
package com.galrarel.qianbao.im.ui.order;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class RefundDetailThirdButtonListener
  implements View.OnClickListener
{
  final RefundDetailActivity activity;

  RefundDetailThirdButtonListener(RefundDetailActivity activity)
  {
    this.activity = activity;
  }

  public final void onClick(View view)
  {
    NBSEventTrace.onClickEvent(view);
    RefundDetailActivity.access$4000(this.activity);
  }
}
