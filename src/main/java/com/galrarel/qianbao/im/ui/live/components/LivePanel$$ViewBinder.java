/*
 * Connects the live panel's child views to its fields by id and attaches a click listener, built
 * from this binder and the target, to each clickable view. Some views are both a field and
 * clickable, some are only a field, and the input, present, share and shop buttons are only
 * clickable, so they get no field. unbind clears the fields but leaves the listeners on the views.
 */
package com.galrarel.qianbao.im.ui.live.components;

import android.view.View;

import butterknife.ButterKnife;

import com.galrarel.qianbao.R;

public class LivePanel$$ViewBinder<T extends LivePanel> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView fails with the quoted description when the layout lacks the id, so the
    // host and member controls must all exist in one layout, even though the panel shows only one
    // tool bar at a time.
    view = finder.findRequiredView(source, R.id.panel_message_list, "field 'mMessageList'");
    // castView is used only for fields with a typed view class; plain View fields are assigned
    // directly.
    target.mMessageList = finder.castView(view, R.id.panel_message_list, "field 'mMessageList'");
    view = finder.findRequiredView(source, R.id.live_publish_tool, "field 'mHostTool'");
    target.mHostTool = view;
    view = finder.findRequiredView(source, R.id.live_tool, "field 'mMemberTool'");
    target.mMemberTool = view;
    // A field paired with a listener, as here, is a view whose look the panel also changes, such
    // as this button's background or the visibility of the screen and music buttons.
    view = finder.findRequiredView(source, R.id.live_set_quite, "field 'mQuiteView' and method 'silenceVolume'");
    target.mQuiteView = view;
    view.setOnClickListener(new SilenceVolumeClick(this, target));
    view = finder.findRequiredView(source, R.id.live_beauty_box, "field 'mBeautyBox' and method 'beautyChecked'");
    target.mBeautyBox = view;
    view.setOnClickListener(new BeautyCheckedClick(this, target));
    view = finder.findRequiredView(source, R.id.live_key_board, "field 'mKeyBoardFill'");
    target.mKeyBoardFill = view;
    view = finder.findRequiredView(source, R.id.live_full_screen, "field 'mFullScreen' and method 'pcFullScreen'");
    target.mFullScreen = view;
    view.setOnClickListener(new PcFullScreenClick(this, target));
    view = finder.findRequiredView(source, R.id.live_full_screen_back, "field 'mLessScreen' and method 'pcBackFullScreen'");
    target.mLessScreen = view;
    view.setOnClickListener(new PcBackFullScreenClick(this, target));
    view = finder.findRequiredView(source, R.id.live_show_screen, "field 'mShowScreen' and method 'showScreen'");
    target.mShowScreen = view;
    view.setOnClickListener(new ShowScreenClick(this, target));
    view = finder.findRequiredView(source, R.id.live_music, "field 'mLiveMusic' and method 'chooseMusic'");
    target.mLiveMusic = view;
    view.setOnClickListener(new ChooseMusicClick(this, target));
    view = finder.findRequiredView(source, R.id.live_gift_activity, "field 'mGiftActivity' and method 'openGiftActivity'");
    target.mGiftActivity = finder.castView(view, R.id.live_gift_activity, "field 'mGiftActivity'");
    view.setOnClickListener(new OpenGiftActivityClick(this, target));
    view = finder.findRequiredView(source, R.id.live_system_message, "field 'mMarquee'");
    target.mMarquee = finder.castView(view, R.id.live_system_message, "field 'mMarquee'");
    view = finder.findRequiredView(source, R.id.live_enter_effect, "field 'mEnterEffect'");
    target.mEnterEffect = finder.castView(view, R.id.live_enter_effect, "field 'mEnterEffect'");
    // The remaining seven buttons are bound only for clicks. The two shop entries are found again
    // by findViewById when their visibility changes.
    view = finder.findRequiredView(source, R.id.live_publish_message_input, "method 'inputMessageByHost'");
    view.setOnClickListener(new InputMessageByHostClick(this, target));
    view = finder.findRequiredView(source, R.id.live_message_input, "method 'inputMessageByMember'");
    view.setOnClickListener(new InputMessageByMemberClick(this, target));
    view = finder.findRequiredView(source, R.id.live_present, "method 'givePresent'");
    view.setOnClickListener(new GivePresentClick(this, target));
    view = finder.findRequiredView(source, R.id.live_publish_share, "method 'shareLiveByHost'");
    view.setOnClickListener(new ShareLiveByHostClick(this, target));
    view = finder.findRequiredView(source, R.id.live_share, "method 'shareLiveByMember'");
    view.setOnClickListener(new ShareLiveByMemberClick(this, target));
    view = finder.findRequiredView(source, R.id.live_shop_enter, "method 'enterShopByMember'");
    view.setOnClickListener(new EnterShopByMemberClick(this, target));
    view = finder.findRequiredView(source, R.id.live_publish_shop_enter, "method 'enterShopByHost'");
    view.setOnClickListener(new EnterShopByHostClick(this, target));
  }

  /**
   * Only the thirteen fields are cleared, because the seven click-only views had nothing stored.
   */
  @Override public void unbind(T target) {
    target.mMessageList = null;
    target.mHostTool = null;
    target.mMemberTool = null;
    target.mQuiteView = null;
    target.mBeautyBox = null;
    target.mKeyBoardFill = null;
    target.mFullScreen = null;
    target.mLessScreen = null;
    target.mShowScreen = null;
    target.mLiveMusic = null;
    target.mGiftActivity = null;
    target.mMarquee = null;
    target.mEnterEffect = null;
  }
}
