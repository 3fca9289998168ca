package com.galrarel.qianbao.im.ui.live.components.controller;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.ui.live.LiveCertificationActivity;

final class CertificationClickListener implements View.OnClickListener {
  final PublishController controller;

  CertificationClickListener(PublishController controller) {
    this.controller = controller;
  }

  /**
   * Closes the dialog it belongs to (the cert dialog, or the reminder kept in shareDialog) before
   * opening the certification screen.
   */
  @Override public final void onClick(View view) {
    NBSEventTrace.onClickEvent(view);
    (controller.certDialog != null ? controller.certDialog : controller.shareDialog).dismiss();
    controller.activity.startActivity(new Intent(controller.activity,
        LiveCertificationActivity.class));
  }
}
