/*
 * Binds the emoji fragment's view pager and indicator to the views with the matching ids in
 * source, failing if either id is absent; unbind nulls both fields so the destroyed views are no
 * longer referenced.
 */
package com.galrarel.qianbao.im.ui.community.order.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.galrarel.qianbao.R;

public class EmojionFragment$$ViewBinder<T extends EmojionFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.view_pager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.indicator, "field 'mIndicator'");
    target.mIndicator = finder.castView(view, R.id.indicator, "field 'mIndicator'");
  }

  @Override public void unbind(T target) {
    target.mViewPager = null;
    target.mIndicator = null;
  }
}
