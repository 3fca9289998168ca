/*
 * Click handler for a refund detail button: it records the click with NBSEventTrace, then calls
 * RefundDetailActivity.access$4100, a target no other button listener here uses.
 */
package com.galrarel.qianbao.im.ui.order;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class RefundDetailSixthButtonListener
  implements View.OnClickListener
{
  final RefundDetailActivity activity;

  RefundDetailSixthButtonListener(RefundDetailActivity activity)
  {
    this.activity = activity;
  }

  public final void onClick(View view)
  {
    NBSEventTrace.onClickEvent(view);
    RefundDetailActivity.access$4100(this.activity);
  }
}
