/*
 * Binds the result fragment's list, result-count label and title to the views with the matching
 * ids in source, and unbind clears the three fields. findRequiredView fails when an id is absent,
 * and the quoted field name is used in that error message.
 */
package com.galrarel.qianbao.im.ui.community.order.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.galrarel.qianbao.R;

public class CommunitySearchResultFragment$$ViewBinder<T extends CommunitySearchResultFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycle_view, "field 'mRecycleView'");
    target.mRecycleView = finder.castView(view, R.id.recycle_view, "field 'mRecycleView'");
    view = finder.findRequiredView(source, R.id.search_result_count, "field 'mResultView'");
    target.mResultView = finder.castView(view, R.id.search_result_count, "field 'mResultView'");
    view = finder.findRequiredView(source, R.id.search_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.search_title, "field 'mTitle'");
  }

  /**
   * Nulls the fields so the fragment drops its references to the destroyed views.
   */
  @Override public void unbind(T target) {
    target.mRecycleView = null;
    target.mResultView = null;
    target.mTitle = null;
  }
}
