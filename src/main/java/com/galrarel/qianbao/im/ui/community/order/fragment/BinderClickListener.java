/*
 * A debounced click listener that ignores the clicked view and forwards each accepted click to the
 * search fragment's onClick, holding the binder alongside the fragment.
 */
package com.galrarel.qianbao.im.ui.community.order.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class BinderClickListener extends DebouncingOnClickListener {
  final CommunitySearchFragment$$ViewBinder binder;
  final CommunitySearchFragment fragment;

  BinderClickListener(CommunitySearchFragment$$ViewBinder binder, CommunitySearchFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override public final void doClick(View view) {
    fragment.onClick();
  }
}
