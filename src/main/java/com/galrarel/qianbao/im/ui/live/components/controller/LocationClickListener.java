/*
 * Debounced Butter Knife click handler that forwards a tap to the publish controller's
 * locationClick. Taps that arrive before clicks are re-enabled are dropped.
 */
package com.galrarel.qianbao.im.ui.live.components.controller;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class LocationClickListener extends DebouncingOnClickListener {
  final PublishController$$ViewBinder binder;
  final PublishController controller;

  LocationClickListener(PublishController$$ViewBinder binder, PublishController controller) {
    this.binder = binder;
    this.controller = controller;
  }

  @Override public final void doClick(View view) {
    controller.locationClick();
  }
}
