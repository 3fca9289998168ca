/*
 * Links the rule screen's layout to its activity. bind finds the web view, the subscribe button
 * and the root layout by id, casts each into its field, and sends subscribe-button clicks to the
 * activity's no-argument onClick. unbind nulls all three fields.
 */
package com.galrarel.qianbao.im.ui.subscribe.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galrarel.qianbao.R;

public class ViewRuleActivity$$ViewBinder<T extends ViewRuleActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webView, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.webView, "field 'mWebView'");
    // This id is required both as a field and as the click source, so a layout without it fails at
    // bind time.
    view = finder.findRequiredView(source, R.id.subscribe_btn, "field 'mSubscribeBtn' and method 'onClick'");
    target.mSubscribeBtn = finder.castView(view, R.id.subscribe_btn, "field 'mSubscribeBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.activity_view_rule, "field 'mActivityViewRule'");
    target.mActivityViewRule = finder.castView(view, R.id.activity_view_rule, "field 'mActivityViewRule'");
  }

  @Override
  public void unbind(T target) {
    target.mWebView = null;
    target.mSubscribeBtn = null;
    target.mActivityViewRule = null;
  }
}
