/*
 * Connects CommunitySearchFragment's grid, list and clear-history text view to their layout ids,
 * and sends clicks on the clear-history view to the fragment's onClick. bind must run before the
 * fragment touches those fields, and unbind nulls them again so the views can be released.
 */
package com.galrarel.qianbao.im.ui.community.order.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.galrarel.qianbao.R;

// Generated code from Butter Knife. Do not modify!
public class CommunitySearchFragment$$ViewBinder<T extends com.galrarel.qianbao.im.ui.community.order.fragment.CommunitySearchFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing from the layout, so a renamed or removed id
    // fails at bind time.
    view = finder.findRequiredView(source, R.id.grid_layout, "field 'mGridLayout'");
    target.mGridLayout = finder.castView(view, R.id.grid_layout, "field 'mGridLayout'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.clear_histories, "field 'mCleanHistory' and method 'onClick'");
    target.mCleanHistory = finder.castView(view, R.id.clear_histories, "field 'mCleanHistory'");
    // The debouncing listener ignores taps that come in quick succession, so a burst of taps
    // triggers onClick once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mGridLayout = null;
    target.mRecyclerView = null;
    target.mCleanHistory = null;
  }
}
