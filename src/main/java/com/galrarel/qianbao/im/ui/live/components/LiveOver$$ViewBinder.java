/*
 * Fills the end-screen component's view fields from the source by id and wires its two clickable
 * views, the follow container and the back button, to listeners that receive the target. unbind
 * clears the fields again.
 */
package com.galrarel.qianbao.im.ui.live.components;

import android.view.View;

import butterknife.ButterKnife;

import com.galrarel.qianbao.R;

public class LiveOver$$ViewBinder<T extends LiveOver> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.user_avatar, "field 'mAvatar'");
    target.mAvatar = finder.castView(view, R.id.user_avatar, "field 'mAvatar'");
    view = finder.findRequiredView(source, R.id.user_name, "field 'mUserName'");
    target.mUserName = finder.castView(view, R.id.user_name, "field 'mUserName'");
    view = finder.findRequiredView(source, R.id.user_gender, "field 'mUserGender'");
    target.mUserGender = finder.castView(view, R.id.user_gender, "field 'mUserGender'");
    view = finder.findRequiredView(source, R.id.user_id, "field 'mUserId'");
    target.mUserId = finder.castView(view, R.id.user_id, "field 'mUserId'");
    // This view is both stored as a field and given a click listener, so the description names
    // both uses and a missing id reports both.
    view = finder.findRequiredView(source, R.id.ll_live_follow, "field 'mFollowContainer' and method 'follow'");
    target.mFollowContainer = finder.castView(view, R.id.ll_live_follow, "field 'mFollowContainer'");
    view.setOnClickListener(new OverFollowClick(this, target));
    view = finder.findRequiredView(source, R.id.tv_live_follow, "field 'mFollow'");
    target.mFollow = finder.castView(view, R.id.tv_live_follow, "field 'mFollow'");
    view = finder.findRequiredView(source, R.id.tv_live_follow_plus, "field 'mFollowPlus'");
    target.mFollowPlus = finder.castView(view, R.id.tv_live_follow_plus, "field 'mFollowPlus'");
    view = finder.findRequiredView(source, R.id.live_over_message, "field 'mOverMessage'");
    target.mOverMessage = finder.castView(view, R.id.live_over_message, "field 'mOverMessage'");
    // The back button has no field, so it is looked up only to attach its listener, and unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.live_back, "method 'back'");
    view.setOnClickListener(new OverBackClick(this, target));
  }

  /**
   * Setting the fields to null drops the target's references to the views; the listeners set
   * during bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.mAvatar = null;
    target.mUserName = null;
    target.mUserGender = null;
    target.mUserId = null;
    target.mFollowContainer = null;
    target.mFollow = null;
    target.mFollowPlus = null;
    target.mOverMessage = null;
  }
}
