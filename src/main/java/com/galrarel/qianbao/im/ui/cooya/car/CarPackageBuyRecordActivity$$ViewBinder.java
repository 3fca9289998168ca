/*
 * Binds the purchase record activity's pullToRefresh field to the record_list view and clears it
 * on unbind. ButterKnife.bind(this) in initViews reaches this class through its $$ViewBinder name
 * suffix.
 */
package com.galrarel.qianbao.im.ui.cooya.car;

import android.view.View;

import butterknife.ButterKnife;

import com.galrarel.qianbao.R;

public class CarPackageBuyRecordActivity$$ViewBinder<T extends CarPackageBuyRecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.record_list, "field 'pullToRefresh'");
    target.pullToRefresh = finder.castView(view, R.id.record_list, "field 'pullToRefresh'");
  }

  @Override public void unbind(T target) {
    target.pullToRefresh = null;
  }
}
