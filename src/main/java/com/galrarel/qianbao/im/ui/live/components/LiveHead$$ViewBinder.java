/*
 * Binder that ButterKnife uses to wire LiveHead. bind looks up each view by id in the inflated
 * source, casts it into LiveHead's fields and attaches click listeners for LiveHead's @OnClick
 * methods. unbind nulls the fields. LiveHead inflates either live_header_publish or live_header
 * before binding, so both layouts must contain all ten ids used here.
 */
package com.galrarel.qianbao.im.ui.live.components;

import android.view.View;

import butterknife.ButterKnife;

import com.galrarel.qianbao.R;

public class LiveHead$$ViewBinder<T extends LiveHead> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when an id is absent from the source. The description string only
   * names the field or method in that error.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.live_header_recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.live_header_recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.live_user_avatar, "field 'mUserAvatar' and method 'openHostInfo'");
    target.mUserAvatar = finder.castView(view, R.id.live_user_avatar, "field 'mUserAvatar'");
    // This avatar listener corresponds to LiveHead's @OnClick openHostInfo. The follow, switch
    // camera, over and money views below get listeners the same way.
    view.setOnClickListener(new OpenHostInfoClick(this, target));
    view = finder.findRequiredView(source, R.id.live_user_name, "field 'mUserName'");
    target.mUserName = finder.castView(view, R.id.live_user_name, "field 'mUserName'");
    view = finder.findRequiredView(source, R.id.tv_audience_count, "field 'mAudienceCount'");
    target.mAudienceCount = finder.castView(view, R.id.tv_audience_count, "field 'mAudienceCount'");
    view = finder.findRequiredView(source, R.id.live_host_id, "field 'mHostId'");
    target.mHostId = finder.castView(view, R.id.live_host_id, "field 'mHostId'");
    view = finder.findRequiredView(source, R.id.live_header_follow, "field 'mFollow' and method 'followHost'");
    target.mFollow = finder.castView(view, R.id.live_header_follow, "field 'mFollow'");
    view.setOnClickListener(new FollowHostClick(this, target));
    view = finder.findRequiredView(source, R.id.live_host_coin, "field 'mCoin'");
    target.mCoin = finder.castView(view, R.id.live_host_coin, "field 'mCoin'");
    view = finder.findRequiredView(source, R.id.live_header_switch_camera, "method 'switchCamera'");
    view.setOnClickListener(new SwitchCameraClick(this, target));
    view = finder.findRequiredView(source, R.id.live_header_over, "method 'liveOver'");
    view.setOnClickListener(new LiveOverClick(this, target));
    view = finder.findRequiredView(source, R.id.live_money, "method 'openRankList'");
    view.setOnClickListener(new OpenRankListClick(this, target));
  }

  /**
   * Only the seven view fields are cleared; the click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.mRecyclerView = null;
    target.mUserAvatar = null;
    target.mUserName = null;
    target.mAudienceCount = null;
    target.mHostId = null;
    target.mFollow = null;
    target.mCoin = null;
  }
}
