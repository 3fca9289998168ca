/*
 * Runs the control layer drawn over a live video: chat list, host or member tool bar, speaker and
 * beauty toggles, screen buttons, a scrolling system message, an entry effect and a gift activity
 * button. Most actions pass a rapid-click check and then go to the delegate, which also decides
 * host or member mode. So setDelegate must run before setVisibility, the tool and shop setters or
 * resetForMember. The panel keeps its own toggle states and last visibility, and combines them
 * with the static LiveState flags.
 */
package com.galrarel.qianbao.im.ui.live.components;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.live.GiftActivityInfo;
import com.galrarel.qianbao.im.model.live.LiveUserInfo;
import com.galrarel.qianbao.im.model.live.entity.ChatEntity;
import com.galrarel.qianbao.im.model.live.entity.RobotEntity;
import com.galrarel.qianbao.im.ui.live.adapter.ChatListAdapter;
import com.galrarel.qianbao.im.ui.live.components.views.EnterEffect;
import com.galrarel.qianbao.im.ui.live.components.views.MarqueeText;
import com.galrarel.qianbao.im.ui.live.state.LiveState;
import com.galrarel.qianbao.im.ui.tv.RapidClickGuard;

public class LivePanel extends Component implements ChatListAdapter.MessageClickListener,
        EnterEffect.EnterEffectCallback, MarqueeText.MarqueeCallback {
    @Bind(R.id.panel_message_list)
    ListView mMessageList;
    @Bind(R.id.live_publish_tool)
    View mHostTool;
    @Bind(R.id.live_tool)
    View mMemberTool;
    @Bind(R.id.live_set_quite)
    View mQuiteView;
    @Bind(R.id.live_beauty_box)
    View mBeautyBox;
    @Bind(R.id.live_key_board)
    View mKeyBoardFill;
    @Bind(R.id.live_full_screen)
    View mFullScreen;
    @Bind(R.id.live_full_screen_back)
    View mLessScreen;
    @Bind(R.id.live_show_screen)
    View mShowScreen;
    @Bind(R.id.live_music)
    View mLiveMusic;
    @Bind(R.id.live_system_message)
    MarqueeText mMarquee;
    @Bind(R.id.live_gift_activity)
    ImageView mGiftActivity;
    @Bind(R.id.live_enter_effect)
    EnterEffect mEnterEffect;

    /**
     * Created in initViews; addMessage and resetForMember rely on it existing.
     */
    private ChatListAdapter messageAdapter;
    /**
     * silenced starts false and beautyOn starts true; each accepted click flips one of them and
     * redraws its button from the new value.
     */
    private boolean silenced = false;
    private boolean beautyOn = true;
    /**
     * Set by setGiftActivity. visibilityState holds the last setVisibility argument so that a
     * later setGiftActivity can show the gift button to match it.
     */
    private boolean giftActivityEnabled = false;
    private int visibilityState = VISIBLE;
    private String giftUrl = "";

    public LivePanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final boolean isSilenced() {
        return silenced;
    }

    @Override
    int getLayoutId() {
        return R.layout.live_panel;
    }

    /**
     * Attaches the chat adapter and registers the panel as the callback for message clicks, the
     * marquee and the entry effect.
     */
    @Override
    final void initViews(Context context) {
        messageAdapter = new ChatListAdapter(mContext, mMessageList);
        messageAdapter.setOnMessageClickListener(this);
        mMessageList.setAdapter(messageAdapter);
        mMarquee.setMarqueeCallback(this);
        mEnterEffect.setEnterEffectCallback(this);
    }

    /**
     * After storing the delegate, shows exactly one of the two tool bars according to the mode;
     * the music button appears only for a host while LiveState.musicEnabled is set.
     */
    @Override
    public void setDelegate(PresentListener componentDelegate) {
        super.setDelegate(componentDelegate);
        if (delegate.isHostMode()) {
            mHostTool.setVisibility(VISIBLE);
            mMemberTool.setVisibility(GONE);
        } else {
            mHostTool.setVisibility(GONE);
            mMemberTool.setVisibility(VISIBLE);
        }
        mLiveMusic.setVisibility(LiveState.musicEnabled && delegate.isHostMode() ? VISIBLE : GONE);
    }


    public final void addMessage(ChatEntity entity) {
        messageAdapter.addMessage(entity);
    }

    /**
     * The LiveUserInfo holds only the sender's id and nickname, so the delegate receives a partial
     * profile.
     */
    @Override
    public final void onMessageClick(ChatEntity entity) {
        LiveUserInfo liveUserInfo = new LiveUserInfo();
        liveUserInfo.setUserId(entity.getSender());
        liveUserInfo.setNickname(entity.getSenderName());
        delegate.showUserDashboard(liveUserInfo);
    }

    /**
     * Every click handler below drops the click when RapidClickGuard reports a rapid one. The host
     * and member input buttons lead to the same delegate call.
     */
    @OnClick(R.id.live_publish_message_input)
    public void inputMessageByHost() {
        if (RapidClickGuard.isRapidClick()) {
            return;
        }
        delegate.showOptionDialog();
    }

    @OnClick(R.id.live_message_input)
    public void inputMessageByMember() {
        if (RapidClickGuard.isRapidClick()) {
            return;
        }
        delegate.showOptionDialog();
    }

    @OnClick(R.id.live_present)
    public void givePresent() {
        if (RapidClickGuard.isRapidClick()) {
            return;
        }
        delegate.showInfoDialog();
    }

    /**
     * Example: starting unsilenced, one click sets silenced to true, shows the quiet icon and
     * passes true to onSpeakerChanged; a second click reverses all three.
     */
    @OnClick(R.id.live_set_quite)
    public void silenceVolume() {
        if (RapidClickGuard.isRapidClick()) {
            return;
        }
        this.silenced = !this.silenced;
        mQuiteView.setBackgroundResource(silenced ? R.drawable.live_quiet_icon : R.drawable.live_quite_icon_open);
        delegate.onSpeakerChanged(silenced);
    }

    @OnClick(R.id.live_beauty_box)
    public void beautyChecked() {
        if (RapidClickGuard.isRapidClick()) {
            return;
        }
        beautyOn = !beautyOn;
        mBeautyBox.setBackgroundResource(beautyOn ? R.drawable.live_beauty_open : R.drawable.live_beauty_close);
        // The new beautyOn value, not its inverse, is what goes to onMuteFlagChanged.
        delegate.onMuteFlagChanged(beautyOn);
    }

    @OnClick(R.id.live_music)
    public void chooseMusic() {
        if (RapidClickGuard.isRapidClick()) {
            return;
        }
        delegate.onDataReady();
    }

    @OnClick(R.id.live_show_screen)
    public void showScreen() {
        if (RapidClickGuard.isRapidClick()) {
            return;
        }
        delegate.onStateToggled(false);
    }

    /**
     * The host and member share buttons make the same onLeave(false) call, as the two shop buttons
     * do with showUserDetailDialog.
     */
    @OnClick(R.id.live_publish_share)
    public void shareLiveByHost() {
        if (RapidClickGuard.isRapidClick()) {
            return;
        }
        delegate.onLeave(false);
    }

    @OnClick(R.id.live_share)
    public void shareLiveByMember() {
        if (RapidClickGuard.isRapidClick()) {
            return;
        }
        delegate.onLeave(false);
    }

    @OnClick(R.id.live_shop_enter)
    public void enterShopByMember() {
        if (RapidClickGuard.isRapidClick()) {
            return;
        }
        delegate.showUserDetailDialog();
    }

    @OnClick(R.id.live_publish_shop_enter)
    public void enterShopByHost() {
        if (RapidClickGuard.isRapidClick()) {
            return;
        }
        delegate.showUserDetailDialog();
    }

    @OnClick(R.id.live_full_screen)
    public void pcFullScreen() {
        if (RapidClickGuard.isRapidClick()) {
            return;
        }
        delegate.onFloatStateChanged(true);
    }

    @OnClick(R.id.live_full_screen_back)
    public void pcBackFullScreen() {
        if (RapidClickGuard.isRapidClick()) {
            return;
        }
        delegate.onFloatStateChanged(false);
    }

    @OnClick(R.id.live_gift_activity)
    public void openGiftActivity() {
        // A click is also ignored while giftUrl is empty, which lasts until setGiftActivity
        // receives an enabled activity.
        if (RapidClickGuard.isRapidClick() || TextUtils.isEmpty(giftUrl)) {
            return;
        }
        delegate.openUrl(giftUrl);
    }


    /**
     * Applies the argument to the chat list, the current mode's tool bar and the screen buttons,
     * and records it; the panel's own visibility is not changed here. The delegate must already be
     * set.
     */
    @Override
    public void setVisibility(int visibility) {
        visibilityState = visibility;
        mMessageList.setVisibility(visibility);
        if (delegate.isHostMode()) {
            mHostTool.setVisibility(visibility);
        } else {
            mMemberTool.setVisibility(visibility);
        }
        if (LiveState.pcLive) {
            mFullScreen.setVisibility(visibility);
        } else {
            mFullScreen.setVisibility(GONE);
        }
        // mLessScreen is hidden first and shown only in PC full screen, where the show-screen
        // button stays hidden whatever the argument. Example: pcLive false with GONE leaves
        // mLessScreen GONE and shows mShowScreen.
        mLessScreen.setVisibility(GONE);
        if (LiveState.pcLive && LiveState.fullScreen) {
            mShowScreen.setVisibility(GONE);
            mLessScreen.setVisibility(VISIBLE);
        } else {
            // the show-screen button appears only while the panel itself is hidden
            mShowScreen.setVisibility(visibility == VISIBLE ? GONE : VISIBLE);
        }

        // The gift button needs an enabled activity, a VISIBLE argument and isSilenceAuth
        // returning false. For example, enabled and VISIBLE with isSilenceAuth true keeps it GONE.
        final boolean mLiveOpened = delegate.isSilenceAuth();
        mGiftActivity.setVisibility(giftActivityEnabled && visibility == VISIBLE && !mLiveOpened ? VISIBLE : GONE);
    }

    public final void setGiftActivity(GiftActivityInfo giftActivityInfo) {
        // An enable value of 0 hides the button and keeps the previous giftUrl. Any other value
        // stores the url and shows the button using the last recorded visibility, so this may run
        // before or after setVisibility.
        if (giftActivityInfo.getEnable() == 0) {
            giftActivityEnabled = false;
            mGiftActivity.setVisibility(GONE);
        } else {
            giftActivityEnabled = true;
            giftUrl = giftActivityInfo.getUrl();
            final boolean mLiveOpened = delegate.isSilenceAuth();
            mGiftActivity.setVisibility(visibilityState == VISIBLE && !mLiveOpened ? VISIBLE : GONE);
            // Errors raised while starting the Glide load are printed and swallowed, and the
            // button's visibility stays as already set.
            try {
                Glide.with(mContext).load(giftActivityInfo.getImg()).into(mGiftActivity);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public final void hideShowScreen() {
        mShowScreen.setVisibility(GONE);
    }

    /**
     * Unlike setVisibility, this hides both tool bars at once and leaves visibilityState, the
     * full-screen buttons and the gift button as they were.
     */
    public final void hideAllTools() {
        mMessageList.setVisibility(GONE);
        mHostTool.setVisibility(GONE);
        mMemberTool.setVisibility(GONE);
        mShowScreen.setVisibility(GONE);
    }

    public void setShowScreen(int visibility) {
        findViewById(R.id.live_show_screen).setVisibility(visibility);
    }

    // true hides the tool bar, false shows it
    public void setToolVisible(boolean visible) {
        if (delegate.isHostMode()) {
            mHostTool.setVisibility(visible ? GONE : VISIBLE);
        } else {
            mMemberTool.setVisibility(visible ? GONE : VISIBLE);
        }
    }

    public void setShopEnterVisible(boolean visible) {
        if (delegate.isHostMode()) {
            findViewById(R.id.live_publish_shop_enter).setVisibility(visible ? VISIBLE : GONE);
        } else {
            findViewById(R.id.live_shop_enter).setVisibility(visible ? VISIBLE : GONE);
        }
    }

    /**
     * Focus is requested in both cases, even when the view has just been hidden.
     */
    public void setFillkeyBoard(boolean fill) {
        mKeyBoardFill.setVisibility(fill ? VISIBLE : GONE);
        mKeyBoardFill.requestFocus();
    }

    /**
     * Shows the marquee background with the new text; onScrollCycle hides the background and
     * empties the text again.
     */
    public void setSystemMessage(String broadcastMessage) {
        findViewById(R.id.live_system_message_bg).setVisibility(VISIBLE);
        mMarquee.setText(broadcastMessage);
    }

    /**
     * Fills in the nickname and level before starting the slide with the robot's vod id.
     */
    public final void showRobotEnter(RobotEntity robotEntity) {
        mEnterEffect.showEnter(robotEntity.getNickname(), robotEntity.getLevel());
        mEnterEffect.slideIn(robotEntity.getVodId());
    }


    /**
     * Entry-effect callback registered in initViews; it forwards the id it receives to
     * delegate.clearEnters.
     */
    @Override
    public final void onEnterEnd(long lastEnterId) {
        delegate.clearEnters(lastEnterId);
    }

    @Override
    public final void onScrollCycle() {
        findViewById(R.id.live_system_message_bg).setVisibility(GONE);
        mMarquee.setText("");
    }

    /**
     * Does nothing in host mode. For a member it stops the entry effect, empties the chat list and
     * hides the shop entry and system message, but leaves the tool bars and toggles alone.
     */
    public final void resetForMember() {
        if (delegate.isHostMode()) {
            return;
        }
        mEnterEffect.hideEffect();
        messageAdapter.clear();
        findViewById(R.id.live_shop_enter).setVisibility(GONE);
        findViewById(R.id.live_system_message_bg).setVisibility(GONE);
    }
}
