/*
 * Debounced Butter Knife click handler that forwards a tap to the publish controller's
 * switchCamera. Taps arriving before clicks are re-enabled are ignored.
 */
package com.galrarel.qianbao.im.ui.live.components.controller;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class SwitchCameraClickListener extends DebouncingOnClickListener {
  final PublishController$$ViewBinder binder;
  final PublishController controller;

  SwitchCameraClickListener(PublishController$$ViewBinder binder, PublishController controller) {
    this.binder = binder;
    this.controller = controller;
  }

  @Override public final void doClick(View view) {
    controller.switchCamera();
  }
}
