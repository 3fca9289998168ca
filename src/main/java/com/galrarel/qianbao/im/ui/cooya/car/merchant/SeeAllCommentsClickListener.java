/*
 * Debounced click listener that forwards the tapped view to MerchantDetailActivity.onClick; the
 * ButterKnife base class ignores repeat clicks until they are re-enabled on the main thread.
 */
package com.galrarel.qianbao.im.ui.cooya.car.merchant;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class SeeAllCommentsClickListener extends DebouncingOnClickListener {
  final MerchantDetailActivity$$ViewBinder binder;
  final MerchantDetailActivity activity;

  SeeAllCommentsClickListener(MerchantDetailActivity$$ViewBinder binder, MerchantDetailActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public final void doClick(View view) {
    activity.onClick(view);
  }
}
