/*
 * Links the unsubscribe screen's layout to its activity. bind finds four views by id in the
 * source, casts each into the matching activity field, and sends clicks on the two buttons to the
 * activity's onClick(View). unbind clears the same four fields so the activity no longer holds the
 * views after teardown.
 */
package com.galrarel.qianbao.im.ui.subscribe.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galrarel.qianbao.R;

public class UnSunscriberServiceActivity$$ViewBinder<T extends UnSunscriberServiceActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView raises an error built from this description if the layout lacks the id, so
    // every id bound here must exist in the layout.
    view = finder.findRequiredView(source, R.id.continue_work, "field 'mContinueWork' and method 'onClick'");
    target.mContinueWork = finder.castView(view, R.id.continue_work, "field 'mContinueWork'");
    // The debouncing listener ignores rapid repeat taps that land before the next main-thread
    // cycle, so one burst of taps reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.unsubscribe_btn, "field 'mUnsubscribeBtn' and method 'onClick'");
    target.mUnsubscribeBtn = finder.castView(view, R.id.unsubscribe_btn, "field 'mUnsubscribeBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tips, "field 'mTips'");
    target.mTips = finder.castView(view, R.id.tips, "field 'mTips'");
    view = finder.findRequiredView(source, R.id.webView, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.webView, "field 'mWebView'");
  }

  @Override
  public void unbind(T target) {
    target.mContinueWork = null;
    target.mUnsubscribeBtn = null;
    target.mTips = null;
    target.mWebView = null;
  }
}
