/*
 * Click handler for a refund detail button: it records the click with NBSEventTrace, then calls
 * RefundDetailActivity.access$3900, the same target the fifth button listener calls.
 */
package com.galrarel.qianbao.im.ui.order;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class RefundDetailSecondButtonListener
  implements View.OnClickListener
{
  final RefundDetailActivity activity;

  RefundDetailSecondButtonListener(RefundDetailActivity activity)
  {
    this.activity = activity;
  }

  public final void onClick(View view)
  {
    NBSEventTrace.onClickEvent(view);
    RefundDetailActivity.access$3900(this.activity);
  }
}
