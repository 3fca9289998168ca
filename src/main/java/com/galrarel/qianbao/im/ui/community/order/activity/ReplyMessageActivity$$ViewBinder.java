/*
 * Generates the view binding for the reply screen. bind looks up each required view by its
 * resource id, casts it to the field's declared type and stores it on the activity. It also
 * attaches click listeners to the image and emoji buttons. unbind clears the same ten fields so
 * the activity stops holding those views. The description strings passed with each lookup name the
 * field, and for the two buttons also the click method, so a lookup or cast failure reports which
 * binding broke.
 */
package com.galrarel.qianbao.im.ui.community.order.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galrarel.qianbao.R;

public class ReplyMessageActivity$$ViewBinder<T extends ReplyMessageActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is fetched and then cast in two steps, reusing the local view variable. A missing id
   * makes findRequiredView fail at once, so every one of these ids must exist in the layout that
   * source holds.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.goods_desc, "field 'mGoodsDesc'");
    target.mGoodsDesc = finder.castView(view, R.id.goods_desc, "field 'mGoodsDesc'");
    view = finder.findRequiredView(source, R.id.input_et_length, "field 'mNumberView'");
    target.mNumberView = finder.castView(view, R.id.input_et_length, "field 'mNumberView'");
    view = finder.findRequiredView(source, R.id.select_img_btn, "field 'mSelectImgBtn' and method 'onClick'");
    target.mSelectImgBtn = finder.castView(view, R.id.select_img_btn, "field 'mSelectImgBtn'");
    // The listener is built from this binder and the target activity, so a tap on the image button
    // is routed back to the bound activity.
    view.setOnClickListener(
      new ReplyImageButtonListener(this, target)
    );
    view = finder.findRequiredView(source, R.id.select_emojion_btn, "field 'mSelectEmojionBtn' and method 'onClick'");
    target.mSelectEmojionBtn = finder.castView(view, R.id.select_emojion_btn, "field 'mSelectEmojionBtn'");
    // The emoji button gets its own listener in the same way.
    view.setOnClickListener(
      new ReplyEmojiButtonListener(this, target)
    );
    view = finder.findRequiredView(source, R.id.emojion_view_layout, "field 'mEmojionViewLayout'");
    target.mEmojionViewLayout = finder.castView(view, R.id.emojion_view_layout, "field 'mEmojionViewLayout'");
    view = finder.findRequiredView(source, R.id.emojion_view, "field 'mEmojionView'");
    target.mEmojionView = finder.castView(view, R.id.emojion_view, "field 'mEmojionView'");
    view = finder.findRequiredView(source, R.id.selected_image_layout, "field 'mSelectedImageLayout'");
    target.mSelectedImageLayout = finder.castView(view, R.id.selected_image_layout, "field 'mSelectedImageLayout'");
    view = finder.findRequiredView(source, R.id.selected_image_view, "field 'mSelectedImageView'");
    target.mSelectedImageView = finder.castView(view, R.id.selected_image_view, "field 'mSelectedImageView'");
    view = finder.findRequiredView(source, R.id.selected_image_size, "field 'mSelectedImageSize'");
    target.mSelectedImageSize = finder.castView(view, R.id.selected_image_size, "field 'mSelectedImageSize'");
  }

  /**
   * Only the view fields are set to null here; unbind does nothing else.
   */
  @Override public void unbind(T target) {
    target.mTitle = null;
    target.mGoodsDesc = null;
    target.mNumberView = null;
    target.mSelectImgBtn = null;
    target.mSelectEmojionBtn = null;
    target.mEmojionViewLayout = null;
    target.mEmojionView = null;
    target.mSelectedImageLayout = null;
    target.mSelectedImageView = null;
    target.mSelectedImageSize = null;
  }
}
