/*
 * Butter Knife click handler that passes a tap on to the publish controller's chooseShopGoods. The
 * debouncing base class ignores taps that arrive before it re-enables clicks.
 */
package com.galrarel.qianbao.im.ui.live.components.controller;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class ChooseShopGoodsListener extends DebouncingOnClickListener {
  final PublishController$$ViewBinder binder;
  final PublishController controller;

  ChooseShopGoodsListener(PublishController$$ViewBinder binder, PublishController controller) {
    this.binder = binder;
    this.controller = controller;
  }

  @Override public final void doClick(View view) {
    controller.chooseShopGoods();
  }
}
