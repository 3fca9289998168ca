/*
 * Finds the pull-to-refresh list by id in the fragment's view and stores it in mPullToRefresh,
 * failing if the layout lacks it; unbind clears the field.
 */
package com.galrarel.qianbao.im.ui.cooya.news.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.galrarel.qianbao.R;

public class NewsListFragment$$ViewBinder<T extends  com.galrarel.qianbao.im.ui.cooya.news.fragment.NewsListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list, "field 'mPullToRefresh'");
    target.mPullToRefresh = finder.castView(view, R.id.list, "field 'mPullToRefresh'");
  }

  @Override
  public void unbind(T target) {
    target.mPullToRefresh = null;
  }
}
