/*
 * Binds six views of RedMeteorRainActivity. bind looks up each view by id in source, casts it to
 * its field's type and assigns it to target. unbind sets the same six fields back to null.
 */
package com.galrarel.qianbao.im.ui.cooya.index.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.galrarel.qianbao.R;

public class RedMeteorRainActivity$$ViewBinder<T extends com.galrarel.qianbao.im.ui.cooya.index.activity.RedMeteorRainActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two calls. findRequiredView fails with the quoted field description if the id
   * is missing from source. castView fails the same way if the view found is not of the field's
   * type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The lookups do not depend on each other, so their order only decides which missing view is
    // reported first.
    view = finder.findRequiredView(source, R.id.welcome_img, "field 'mWelcomeImg'");
    target.mWelcomeImg = finder.castView(view, R.id.welcome_img, "field 'mWelcomeImg'");
    view = finder.findRequiredView(source, R.id.count_down_circle, "field 'mCountDownCircle'");
    target.mCountDownCircle = finder.castView(view, R.id.count_down_circle, "field 'mCountDownCircle'");
    view = finder.findRequiredView(source, R.id.count_down_img, "field 'mCountDownImg'");
    target.mCountDownImg = finder.castView(view, R.id.count_down_img, "field 'mCountDownImg'");
    view = finder.findRequiredView(source, R.id.count_down_layout, "field 'mCountDownLayout'");
    target.mCountDownLayout = finder.castView(view, R.id.count_down_layout, "field 'mCountDownLayout'");
    view = finder.findRequiredView(source, R.id.welcome_layout, "field 'mWelcomeLayout'");
    target.mWelcomeLayout = finder.castView(view, R.id.welcome_layout, "field 'mWelcomeLayout'");
    view = finder.findRequiredView(source, R.id.rain_layout, "field 'mRainLayout'");
    target.mRainLayout = finder.castView(view, R.id.rain_layout, "field 'mRainLayout'");
  }

  /**
   * Only the target's field references are cleared; the views themselves are left as they are.
   */
  @Override public void unbind(T target) {
    target.mWelcomeImg = null;
    target.mCountDownCircle = null;
    target.mCountDownImg = null;
    target.mCountDownLayout = null;
    target.mWelcomeLayout = null;
    target.mRainLayout = null;
  }
}
