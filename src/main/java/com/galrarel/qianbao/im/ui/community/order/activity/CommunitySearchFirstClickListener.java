/*
 * Debounced click listener that passes the clicked view to CommunitySearchActivity.onClick.
 * DebouncingOnClickListener calls doClick and drops repeat clicks that arrive in quick succession.
 */
package com.galrarel.qianbao.im.ui.community.order.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class CommunitySearchFirstClickListener extends DebouncingOnClickListener {
  /**
   * Kept next to the activity; doClick only uses the activity.
   */
  final CommunitySearchActivity$$ViewBinder binder;
  final CommunitySearchActivity activity;

  CommunitySearchFirstClickListener(CommunitySearchActivity$$ViewBinder binder, CommunitySearchActivity target) {
    this.binder = binder;
    this.activity = target;
  }

  @Override
  public final void doClick(View view) {
    activity.onClick(view);
  }
}
