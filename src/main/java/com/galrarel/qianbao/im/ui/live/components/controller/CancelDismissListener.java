/*
 * When the dialog this listener is attached to closes, by whatever means, the publish controller's
 * callback is told it is ready.
 */
package com.galrarel.qianbao.im.ui.live.components.controller;

import android.content.DialogInterface;

final class CancelDismissListener implements DialogInterface.OnDismissListener {
  final PublishController controller;

  CancelDismissListener(PublishController controller) {
    this.controller = controller;
  }

  @Override public final void onDismiss(DialogInterface dialog) {
    controller.callback.onReady();
  }
}
