/*
 * Butter Knife click handler that passes a tap on to the publish controller's chooseShopTopic.
 * Taps that arrive before the debouncing base class re-enables clicks are dropped.
 */
package com.galrarel.qianbao.im.ui.live.components.controller;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class ChooseShopTopicClickListener extends DebouncingOnClickListener {
  final PublishController$$ViewBinder binder;
  final PublishController controller;

  ChooseShopTopicClickListener(PublishController$$ViewBinder binder, PublishController controller) {
    this.binder = binder;
    this.controller = controller;
  }

  @Override public final void doClick(View view) {
    controller.chooseShopTopic();
  }
}
