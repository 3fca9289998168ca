/*
 * Binds SubscribeAssistantMainActivity's banner and recycler view by resource id. findRequiredView
 * fails if either view is absent from the layout, and unbind sets both fields back to null.
 */
package com.galrarel.qianbao.im.ui.subscribe.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.galrarel.qianbao.R;

public class SubscribeAssistantMainActivity$$ViewBinder<T extends SubscribeAssistantMainActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.mBanner = (View) finder.findRequiredView(source, R.id.banner, "field 'mBanner'");
    // castView converts the found view to the RecyclerView field type.
    target.mRecyclerView = finder.castView((View) finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'"), R.id.recycler_view, "field 'mRecyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.mBanner = null;
    target.mRecyclerView = null;
  }
}
