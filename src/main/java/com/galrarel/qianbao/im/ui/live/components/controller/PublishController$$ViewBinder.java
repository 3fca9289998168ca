/*
 * Wires the publish screen's layout into a PublishController. bind looks up each view by id inside
 * source, casts it into the matching controller field, and attaches click listeners that carry the
 * target. unbind clears the same fourteen fields. The controller's bound fields stay null until
 * bind has run.
 */
package com.galrarel.qianbao.im.ui.live.components.controller;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galrarel.qianbao.R;

/**
 * The bound T extends PublishController lets the binder assign the controller's package-private
 * view fields directly from the same package.
 */
public class PublishController$$ViewBinder<T extends PublishController> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws with the given description when the id is absent from source,
        // and castView throws likewise when the view is not of the declared class, so a layout
        // mismatch surfaces at bind time rather than as a later null field.
        target.ll_no_cover = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_no_cover, "field 'll_no_cover'"), R.id.ll_no_cover, "field 'll_no_cover'");
        target.rl_has_cover = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_has_cover, "field 'rl_has_cover'"), R.id.rl_has_cover, "field 'rl_has_cover'");
        target.iv_cover = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_cover, "field 'iv_cover'"), R.id.iv_cover, "field 'iv_cover'");
        // A view that is both a field and a click target is fetched once into a local, so the same
        // instance gets the cast field and the listener. The description lists both uses for the
        // error message.
        View view = (View) finder.findRequiredView(source, R.id.rl_choose_container, "field 'rl_choose_container' and method 'chooseShopGoods'");
        target.rl_choose_container = (RelativeLayout) finder.castView(view, R.id.rl_choose_container, "field 'rl_choose_container'");
        // The listener is given this binder and the target, and the lookup description names
        // chooseShopGoods as the method it serves.
        view.setOnClickListener(new ChooseShopGoodsListener(this, target));
        target.iv_not_choose = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_not_choose, "field 'iv_not_choose'"), R.id.iv_not_choose, "field 'iv_not_choose'");
        target.rl_choose = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_choose, "field 'rl_choose'"), R.id.rl_choose, "field 'rl_choose'");
        target.tv_topic = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_topic, "field 'tv_topic'"), R.id.tv_topic, "field 'tv_topic'");
        target.tv_goods_num = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_goods_num, "field 'tv_goods_num'"), R.id.tv_goods_num, "field 'tv_goods_num'");
        // The three share check boxes follow the same pattern, each with its own listener class
        // paired in its description with the controller method of the same purpose.
        View view2 = (View) finder.findRequiredView(source, R.id.cb_share_pyq, "field 'cb_share_pyq' and method 'sharePYQ'");
        target.cb_share_pyq = (CheckBox) finder.castView(view2, R.id.cb_share_pyq, "field 'cb_share_pyq'");
        view2.setOnClickListener(new SharePyqClickListener(this, target));
        View view3 = (View) finder.findRequiredView(source, R.id.cb_share_qq, "field 'cb_share_qq' and method 'shareQQ'");
        target.cb_share_qq = (CheckBox) finder.castView(view3, R.id.cb_share_qq, "field 'cb_share_qq'");
        view3.setOnClickListener(new ShareQqClickListener(this, target));
        View view4 = (View) finder.findRequiredView(source, R.id.cb_share_wechat, "field 'cb_share_wechat' and method 'shareWeChat'");
        target.cb_share_wechat = (CheckBox) finder.castView(view4, R.id.cb_share_wechat, "field 'cb_share_wechat'");
        view4.setOnClickListener(new ShareWeChatClickListener(this, target));
        target.et_title = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_title, "field 'et_title'"), R.id.et_title, "field 'et_title'");
        // The location icon is both the mLocationIcon field and the click target whose description
        // names locationClick.
        View view5 = (View) finder.findRequiredView(source, R.id.location_icon, "field 'mLocationIcon' and method 'locationClick'");
        target.mLocationIcon = (ImageView) finder.castView(view5, R.id.location_icon, "field 'mLocationIcon'");
        view5.setOnClickListener(new LocationClickListener(this, target));
        // After mLocationCity, the next five views are looked up only to receive listeners. No
        // field holds them, so unbind has nothing to clear for them, but a missing id still fails
        // binding.
        target.mLocationCity = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.location_city, "field 'mLocationCity'"), R.id.location_city, "field 'mLocationCity'");
        ((View) finder.findRequiredView(source, R.id.iv_close, "method 'close'")).setOnClickListener(new CloseClickListener(this, target));
        ((View) finder.findRequiredView(source, R.id.iv_camera, "method 'switchCamera'")).setOnClickListener(new SwitchCameraClickListener(this, target));
        ((View) finder.findRequiredView(source, R.id.fl_conver, "method 'imagePick'")).setOnClickListener(new ImagePickClickListener(this, target));
        ((View) finder.findRequiredView(source, R.id.ll_topic, "method 'chooseShopTopic'")).setOnClickListener(new ChooseShopTopicClickListener(this, target));
        ((View) finder.findRequiredView(source, R.id.live_record_begin, "method 'startStreaming'")).setOnClickListener(new StartStreamingClickListener(this, target));
    }

    /**
     * Clears exactly the fields set in bind so the controller stops holding the view tree.
     * Listeners attached in bind stay on the views.
     */
    @Override
    public void unbind(T target) {
        target.ll_no_cover = null;
        target.rl_has_cover = null;
        target.iv_cover = null;
        target.rl_choose_container = null;
        target.iv_not_choose = null;
        target.rl_choose = null;
        target.tv_topic = null;
        target.tv_goods_num = null;
        target.cb_share_pyq = null;
        target.cb_share_qq = null;
        target.cb_share_wechat = null;
        target.et_title = null;
        target.mLocationIcon = null;
        target.mLocationCity = null;
    }
}
