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
   * Closes the share dialog before opening the certification screen.
   */
  @Override public final void onClick(View view) {
    NBSEventTrace.onClickEvent(view);
    controller.shareDialog.dismiss();
    controller.activity.startActivity(new Intent(controller.activity,
        LiveCertificationActivity.class));
  }
}
