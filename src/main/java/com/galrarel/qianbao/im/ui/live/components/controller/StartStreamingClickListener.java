/*
 * Debounced Butter Knife click handler that calls the publish controller's startStreaming. Repeat
 * taps in the same burst are dropped by the base class.
 */
package com.galrarel.qianbao.im.ui.live.components.controller;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class StartStreamingClickListener extends DebouncingOnClickListener {
  final PublishController$$ViewBinder binder;
  final PublishController controller;

  StartStreamingClickListener(PublishController$$ViewBinder binder, PublishController controller) {
    this.binder = binder;
    this.controller = controller;
  }

  @Override public final void doClick(View view) {
    controller.startStreaming();
  }
}
