/*
 * Binds SubscribeAssistantManagerActivity's tab indicator and view pager by resource id.
 * findRequiredView fails if either view is absent, castView converts each to its field type, and
 * unbind sets both fields back to null.
 */
package com.galrarel.qianbao.im.ui.subscribe.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.views.viewpageindicator.CommonTabPageIndicator;

public class SubscribeAssistantManagerActivity$$ViewBinder<T extends SubscribeAssistantManagerActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.mIndicator = finder.castView((View) finder.findRequiredView(source, R.id.indicator, "field 'mIndicator'"), R.id.indicator, "field 'mIndicator'");
    // Both views must be present in the inflated layout for binding to succeed.
    target.mViewPager = finder.castView((View) finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'"), R.id.view_pager, "field 'mViewPager'");
  }

  @Override
  public void unbind(T target) {
    target.mIndicator = null;
    target.mViewPager = null;
  }
}
