/*
 * Looks up the activity's channel list and pager in its layout by id and stores them in its
 * fields; unbind clears both fields again.
 */
package com.galrarel.qianbao.im.ui.cooya.news.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.galrarel.qianbao.R;

public class NewsActivity$$ViewBinder<T extends  com.galrarel.qianbao.im.ui.cooya.news.activity.NewsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView throws, naming the field in the message, when the id is missing from the
    // layout, so a broken layout fails at bind time rather than later.
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.view_pager, "field 'mViewPager'");
  }

  @Override
  public void unbind(T target) {
    target.mRecyclerView = null;
    target.mViewPager = null;
  }
}
