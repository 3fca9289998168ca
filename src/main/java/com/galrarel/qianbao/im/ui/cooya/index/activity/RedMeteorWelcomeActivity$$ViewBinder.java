/*
 * Binds the four views of RedMeteorWelcomeActivity. Each is found by id as a required view, cast
 * to its field's type and assigned. unbind sets the same four fields to null.
 */
package com.galrarel.qianbao.im.ui.cooya.index.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.galrarel.qianbao.R;

public class RedMeteorWelcomeActivity$$ViewBinder<T extends com.galrarel.qianbao.im.ui.cooya.index.activity.RedMeteorWelcomeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, naming the quoted field, when the id is missing from source.
    // castView fails the same way when the view has the wrong type.
    view = finder.findRequiredView(source, R.id.welcome_img, "field 'mWelcomeImg'");
    target.mWelcomeImg = finder.castView(view, R.id.welcome_img, "field 'mWelcomeImg'");
    view = finder.findRequiredView(source, R.id.count_down_circle, "field 'mCountDownCircle'");
    target.mCountDownCircle = finder.castView(view, R.id.count_down_circle, "field 'mCountDownCircle'");
    view = finder.findRequiredView(source, R.id.count_down_img, "field 'mCountDownImg'");
    target.mCountDownImg = finder.castView(view, R.id.count_down_img, "field 'mCountDownImg'");
    view = finder.findRequiredView(source, R.id.count_down_layout, "field 'mCountDownLayout'");
    target.mCountDownLayout = finder.castView(view, R.id.count_down_layout, "field 'mCountDownLayout'");
  }

  /**
   * Only the field references are cleared; the views themselves are left as they are.
   */
  @Override public void unbind(T target) {
    target.mWelcomeImg = null;
    target.mCountDownCircle = null;
    target.mCountDownImg = null;
    target.mCountDownLayout = null;
  }
}
