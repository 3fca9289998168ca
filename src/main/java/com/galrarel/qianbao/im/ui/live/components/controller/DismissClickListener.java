/*
 * Plain click handler that records the tap with NBSEventTrace and then dismisses the controller's
 * certDialog. That dialog must be non-null when the tap arrives.
 */
package com.galrarel.qianbao.im.ui.live.components.controller;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class DismissClickListener implements View.OnClickListener {
  final PublishController controller;

  DismissClickListener(PublishController controller) {
    this.controller = controller;
  }

  @Override public final void onClick(View view) {
    NBSEventTrace.onClickEvent(view);
    controller.certDialog.dismiss();
  }
}
