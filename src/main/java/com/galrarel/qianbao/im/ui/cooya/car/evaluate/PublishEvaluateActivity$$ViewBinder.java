/*
 * Wires PublishEvaluateActivity's views to its fields and gives each of the five star images and
 * the submit button its own debounced listener. Every one of these listeners forwards to the
 * activity's single onClick, which branches on the view id. bind must run before any field is
 * used, and unbind nulls the fields again.
 */
package com.galrarel.qianbao.im.ui.cooya.car.evaluate;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galrarel.qianbao.R;

public class PublishEvaluateActivity$$ViewBinder<T extends PublishEvaluateActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when an id is missing from the inflated layout, and the string it is
   * given names the field or method in that error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mEvaluateEdit = finder.castView(finder.findRequiredView(source, R.id.evaluate_edit, "field 'mEvaluateEdit'"), R.id.evaluate_edit, "field 'mEvaluateEdit'");
    View view;
    // A single local view is reused for each star: it is looked up, cast into the field, and then
    // given its listener.
    view = finder.findRequiredView(source, R.id.star_image_3, "field 'mStarImage3' and method 'onClick'");
    target.mStarImage3 = finder.castView(view, R.id.star_image_3, "field 'mStarImage3'");
    view.setOnClickListener(
      new ThreeStarClickListener(this,target));
    view = finder.findRequiredView(source, R.id.star_image_2, "field 'mStarImage2' and method 'onClick'");
    target.mStarImage2 = finder.castView(view, R.id.star_image_2, "field 'mStarImage2'");
    view.setOnClickListener(
      new TwoStarClickListener(this,target));
    view = finder.findRequiredView(source, R.id.star_image_1, "field 'mStarImage1' and method 'onClick'");
    target.mStarImage1 = finder.castView(view, R.id.star_image_1, "field 'mStarImage1'");
    view.setOnClickListener(
      new OneStarClickListener(this,target));
    view = finder.findRequiredView(source, R.id.star_image_4, "field 'mStarImage4' and method 'onClick'");
    target.mStarImage4 = finder.castView(view, R.id.star_image_4, "field 'mStarImage4'");
    view.setOnClickListener(
      new FourStarClickListener(this,target));
    view = finder.findRequiredView(source, R.id.star_image_5, "field 'mStarImage5' and method 'onClick'");
    target.mStarImage5 = finder.castView(view, R.id.star_image_5, "field 'mStarImage5'");
    view.setOnClickListener(
      new FiveStarClickListener(this,target));
    target.mStarText = finder.castView(finder.findRequiredView(source, R.id.star_text, "field 'mStarText'"), R.id.star_text, "field 'mStarText'");
    // The submit button only gets a listener and is kept in no field, so unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.evaluate_button, "method 'onClick'");
    view.setOnClickListener(
      new SubmitCommentClickListener(this,target));
  }

  /**
   * Only the seven fields are cleared; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.mEvaluateEdit = null;
    target.mStarImage3 = null;
    target.mStarImage2 = null;
    target.mStarImage1 = null;
    target.mStarImage4 = null;
    target.mStarImage5 = null;
    target.mStarText = null;
  }
}
