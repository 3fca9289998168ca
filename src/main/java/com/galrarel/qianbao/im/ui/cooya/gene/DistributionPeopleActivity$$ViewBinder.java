/*
 * Binds the activity's pull-to-refresh list: bind looks up the view with id list in the source,
 * casts it and stores it in mPullToRefresh, and unbind sets that field back to null.
 */
package com.galrarel.qianbao.im.ui.cooya.gene;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshListView;

public class DistributionPeopleActivity$$ViewBinder<T extends DistributionPeopleActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list, "field 'mPullToRefresh'");
    target.mPullToRefresh = finder.castView(view, R.id.list, "field 'mPullToRefresh'");
  }

  @Override public void unbind(T target) {
    target.mPullToRefresh = null;
  }
}
