/*
 * Debounced click listener that forwards the clicked view to CommunitySearchActivity.onClick.
 * DebouncingOnClickListener invokes doClick and suppresses quick repeat clicks.
 */
package com.galrarel.qianbao.im.ui.community.order.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class CommunitySearchThirdClickListener extends DebouncingOnClickListener {
  /**
   * Held together with the activity; doClick reads only the activity.
   */
  final CommunitySearchActivity$$ViewBinder binder;
  final CommunitySearchActivity activity;

  CommunitySearchThirdClickListener(CommunitySearchActivity$$ViewBinder binder, CommunitySearchActivity target) {
    this.binder = binder;
    this.activity = target;
  }

  @Override
  public final void doClick(View view) {
    activity.onClick(view);
  }
}
