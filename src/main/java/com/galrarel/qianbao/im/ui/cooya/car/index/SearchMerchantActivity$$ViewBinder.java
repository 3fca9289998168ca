/*
 * Binds the search screen's views. bind looks up each required view by id in the source and casts
 * it into the matching field, and unbind sets those four fields back to null.
 */
package com.galrarel.qianbao.im.ui.cooya.car.index;

import android.view.View;

import butterknife.ButterKnife;

import com.galrarel.qianbao.R;

public class SearchMerchantActivity$$ViewBinder<T extends SearchMerchantActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the layout lacks the id, so
    // the layout must contain all four views.
    view = finder.findRequiredView(source, R.id.search_icon, "field 'mSearchIcon'");
    target.mSearchIcon = finder.castView(view, R.id.search_icon, "field 'mSearchIcon'");
    view = finder.findRequiredView(source, R.id.search_et, "field 'mSearchEt'");
    target.mSearchEt = finder.castView(view, R.id.search_et, "field 'mSearchEt'");
    view = finder.findRequiredView(source, R.id.search_btn, "field 'mSearchBtn'");
    target.mSearchBtn = finder.castView(view, R.id.search_btn, "field 'mSearchBtn'");
    view = finder.findRequiredView(source, R.id.merchant_list, "field 'pullToRefresh'");
    target.pullToRefresh = finder.castView(view, R.id.merchant_list, "field 'pullToRefresh'");
  }

  @Override public void unbind(T target) {
    target.mSearchIcon = null;
    target.mSearchEt = null;
    target.mSearchBtn = null;
    target.pullToRefresh = null;
  }
}
