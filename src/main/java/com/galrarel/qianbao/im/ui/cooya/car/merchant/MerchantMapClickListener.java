/*
 * Debounced click listener for MerchantMapActivity that ignores which view was tapped and calls
 * the activity's no-argument onClick; the base class drops repeat clicks until they are
 * re-enabled.
 */
package com.galrarel.qianbao.im.ui.cooya.car.merchant;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class MerchantMapClickListener extends DebouncingOnClickListener {
  final MerchantMapActivity$$ViewBinder binder;
  final MerchantMapActivity activity;

  MerchantMapClickListener(MerchantMapActivity$$ViewBinder binder, MerchantMapActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public final void doClick(View view) {
    activity.onClick();
  }
}
