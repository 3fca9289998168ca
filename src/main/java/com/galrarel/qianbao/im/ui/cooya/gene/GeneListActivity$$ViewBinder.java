/*
 * Binds and releases GeneListActivity's mPullToRefresh field: bind finds the R.id.list view in the
 * source and casts it to the field's type, and unbind clears the field again.
 */
package com.galrarel.qianbao.im.ui.cooya.gene;

import android.view.View;

import butterknife.ButterKnife;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshListView;

public class GeneListActivity$$ViewBinder<T extends com.galrarel.qianbao.im.ui.cooya.gene.GeneListActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the layout has no R.id.list
    // view.
    view = finder.findRequiredView(source, R.id.list, "field 'mPullToRefresh'");
    target.mPullToRefresh = finder.castView(view, R.id.list, "field 'mPullToRefresh'");
  }

  @Override
  public void unbind(T target) {
    target.mPullToRefresh = null;
  }
}
