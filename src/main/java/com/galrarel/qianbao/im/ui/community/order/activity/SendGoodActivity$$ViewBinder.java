/*
 * Connects SendGoodActivity's @Bind fields to views in its layout through ButterKnife. bind looks
 * up each required view by id through the Finder, casts it to the field's declared type, stores it
 * on the target, and attaches click listeners to the image and emoji buttons. unbind nulls the
 * same fields. bind can only succeed once the layout holding all these ids is in place, because
 * findRequiredView fails on a missing id. The description string given with each lookup names the
 * field for that error.
 */
package com.galrarel.qianbao.im.ui.community.order.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.galrarel.qianbao.R;

public class SendGoodActivity$$ViewBinder<T extends SendGoodActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The image button keeps the plain View type, so no cast is needed. It gets a
    // SendGoodImageButtonListener built with this binder and the activity.
    view = finder.findRequiredView(source, R.id.select_img_btn, "field 'mSelectImageBtn' and method 'onClick'");
    target.mSelectImageBtn = view;
    view.setOnClickListener(new SendGoodImageButtonListener(this, target));
    // The emoji button is bound the same way, with SendGoodEmojiButtonListener as its listener.
    view = finder.findRequiredView(source, R.id.select_emojion_btn, "field 'mSelectEmojionBtn' and method 'onClick'");
    target.mSelectEmojionBtn = view;
    view.setOnClickListener(new SendGoodEmojiButtonListener(this, target));
    view = finder.findRequiredView(source, R.id.good_item_icon, "field 'mGoodItemIcon'");
    // castView converts the found View to the field's type, here ImageView; the id and description
    // are reported if the view has another type.
    target.mGoodItemIcon = finder.castView(view, R.id.good_item_icon, "field 'mGoodItemIcon'");
    view = finder.findRequiredView(source, R.id.goods_name, "field 'mGoodsName'");
    target.mGoodsName = finder.castView(view, R.id.goods_name, "field 'mGoodsName'");
    view = finder.findRequiredView(source, R.id.goods_price, "field 'mGoodsPrice'");
    target.mGoodsPrice = finder.castView(view, R.id.goods_price, "field 'mGoodsPrice'");
    view = finder.findRequiredView(source, R.id.community_info_layout, "field 'mCommunityInfoLayout'");
    // mCommunityInfoLayout is declared as View, so it is stored without a cast, like the two
    // buttons and mEmojionView.
    target.mCommunityInfoLayout = view;
    view = finder.findRequiredView(source, R.id.community_icon, "field 'mCommunityIcon'");
    target.mCommunityIcon = finder.castView(view, R.id.community_icon, "field 'mCommunityIcon'");
    view = finder.findRequiredView(source, R.id.community_title, "field 'mCommunityTitle'");
    target.mCommunityTitle = finder.castView(view, R.id.community_title, "field 'mCommunityTitle'");
    view = finder.findRequiredView(source, R.id.goods_desc, "field 'mGoodsDesc'");
    target.mGoodsDesc = finder.castView(view, R.id.goods_desc, "field 'mGoodsDesc'");
    view = finder.findRequiredView(source, R.id.input_et_length, "field 'mNumberView'");
    target.mNumberView = finder.castView(view, R.id.input_et_length, "field 'mNumberView'");
    view = finder.findRequiredView(source, R.id.selected_image_layout, "field 'mSelectedImageLayout'");
    target.mSelectedImageLayout = finder.castView(view, R.id.selected_image_layout, "field 'mSelectedImageLayout'");
    view = finder.findRequiredView(source, R.id.selected_image_size, "field 'mSelectedImageSize'");
    target.mSelectedImageSize = finder.castView(view, R.id.selected_image_size, "field 'mSelectedImageSize'");
    view = finder.findRequiredView(source, R.id.selected_image_view, "field 'mSelectedImageView'");
    target.mSelectedImageView = finder.castView(view, R.id.selected_image_view, "field 'mSelectedImageView'");
    view = finder.findRequiredView(source, R.id.emojion_view, "field 'mEmojionView'");
    target.mEmojionView = view;
    // R.id.title is the title EditText here; SendGoodActivity also matches this same id against
    // menu items.
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.emojion_view_layout, "field 'mEmojionViewLayout'");
    target.mEmojionViewLayout = finder.castView(view, R.id.emojion_view_layout, "field 'mEmojionViewLayout'");
  }

  /**
   * Clears every field that bind set so the views can be released; the click listeners stay
   * attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.mSelectImageBtn = null;
    target.mSelectEmojionBtn = null;
    target.mGoodItemIcon = null;
    target.mGoodsName = null;
    target.mGoodsPrice = null;
    target.mCommunityInfoLayout = null;
    target.mCommunityIcon = null;
    target.mCommunityTitle = null;
    target.mGoodsDesc = null;
    target.mNumberView = null;
    target.mSelectedImageLayout = null;
    target.mSelectedImageSize = null;
    target.mSelectedImageView = null;
    target.mEmojionView = null;
    target.mTitle = null;
    target.mEmojionViewLayout = null;
  }
}
