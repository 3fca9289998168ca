/*
 * Drives the live-room overlay. The constructor inflates a ViewStub, binds six component views,
 * gives each one the same PresentListener delegate and builds a present panel from two included
 * layouts. Callers then push room state through short forwarding methods that route data to the
 * header, panel, heart, barrage, loading view or over screen, some of which choose their target at
 * call time. The controller also runs on every global layout pass, measures the soft keyboard and
 * shifts the whole content up by that height.
 */
package com.galrarel.qianbao.im.ui.live.components.controller;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.live.GiftActivityInfo;
import com.galrarel.qianbao.im.model.live.LiveInfo;
import com.galrarel.qianbao.im.model.live.LiveUserInfo;
import com.galrarel.qianbao.im.model.live.entity.BarrageEntity;
import com.galrarel.qianbao.im.model.live.entity.ChatEntity;
import com.galrarel.qianbao.im.model.live.entity.MemberEntity;
import com.galrarel.qianbao.im.model.live.entity.PresentEntity;
import com.galrarel.qianbao.im.model.live.entity.RobotEntity;
import com.galrarel.qianbao.im.ui.live.IMBaseViewActivity;
import com.galrarel.qianbao.im.ui.live.components.Component;
import com.galrarel.qianbao.im.ui.live.components.LiveBarrage;
import com.galrarel.qianbao.im.ui.live.components.LiveHead;
import com.galrarel.qianbao.im.ui.live.components.LiveHeart;
import com.galrarel.qianbao.im.ui.live.components.LiveLoad;
import com.galrarel.qianbao.im.ui.live.components.LiveOver;
import com.galrarel.qianbao.im.ui.live.components.LivePanel;
import com.galrarel.qianbao.im.ui.live.components.hearts.Expirable;
import com.galrarel.qianbao.im.ui.live.components.hearts.SlideAnimUtils;
import com.galrarel.qianbao.im.ui.live.components.present.PresentPanel;
import com.galrarel.qianbao.im.ui.live.state.LiveState;
import com.galrarel.qianbao.im.utils.DisplayMetricsUtils;

import java.util.List;

public class ViewController implements ViewTreeObserver.OnGlobalLayoutListener {

    @Bind(R.id.live_header)
    LiveHead mLiveHeader;
    @Bind(R.id.live_panel)
    LivePanel mLivePanel;
    @Bind(R.id.live_heart)
    LiveHeart mLiveHeart;
    @Bind(R.id.live_over)
    LiveOver mLiveOver;
    @Bind(R.id.live_loading)
    LiveLoad mLiveLoad;
    @Bind(R.id.live_barrage)
    LiveBarrage mLiveBarrage;

    /**
     * Starts at -1 so that a first measured height of 0 still counts as a change, which makes the
     * first layout pass write the margins.
     */
    private int keyboardHeight = -1;
    private IMBaseViewActivity activity;
    private View contentView;
    private PresentPanel presentsView;

    /**
     * The stub must be inflated before ButterKnife.bind, because binding searches the inflated
     * view. The delegates can only be set after binding has filled the fields.
     */
    public ViewController(IMBaseViewActivity activity, ViewStub viewStub, Component.PresentListener listener) {
        this.activity = activity;
        contentView = viewStub.inflate();
        ButterKnife.bind(this, contentView);
        mLiveHeader.setDelegate(listener);
        mLivePanel.setDelegate(listener);
        mLiveOver.setDelegate(listener);
        mLiveLoad.setDelegate(listener);
        mLiveBarrage.setDelegate(listener);
        // Present taps go through PresentCallback, which builds a user record before calling the
        // listener.
        presentsView = new PresentPanel(activity, contentView.findViewById(R.id.include_presents), contentView.findViewById(R.id.include_present_gif));
        presentsView.setClickListener(new PresentCallback(this, listener));
        presentsView.setListener(listener);

        // The value is applied as the header's bottom margin, since setMargins takes left, top,
        // right, bottom. It is 180 dp in host mode and 50 dp otherwise, converted to pixels and
        // truncated to int.
        int mRightMargin = listener.isHostMode() ? (int) DisplayMetricsUtils.dp2px(180) : (int) DisplayMetricsUtils.dp2px(50);
        RelativeLayout.LayoutParams headerParam = (RelativeLayout.LayoutParams) mLiveHeader.getLayoutParams();
        headerParam.setMargins(0, 0, 0, mRightMargin);

        // From here on, onGlobalLayout runs after each layout pass of the content tree.
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public final void setPresentListener(Expirable expirable) {
        presentsView.setComboCache(expirable);
    }

    /**
     * Example: a root height of 1920 px and a visible frame bottom of 1200 give 720, so the
     * content gets a bottom margin of 720 and a top margin of -720, which moves it up while
     * keeping its height. When the keyboard closes, the bottom returns to 1920, the height drops
     * to 0 and both margins reset.
     */
    @Override
    public void onGlobalLayout() {
        int oldHeight = keyboardHeight;
        Rect r = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        // Height hidden below the visible frame, i.e. the soft keyboard
        keyboardHeight = activity.getWindow().getDecorView().getRootView().getHeight() - (r.bottom);
        // Only a changed height triggers requestLayout. Without this check, the layout pass it
        // causes would call back here and request layout again without end.
        if (keyboardHeight != oldHeight) {
            // Shift the content up by the keyboard height
            RelativeLayout.LayoutParams marginLayoutParams = (RelativeLayout.LayoutParams) contentView.getLayoutParams();
            // A zero or negative result clears both margins.
            marginLayoutParams.bottomMargin = keyboardHeight > 0 ? keyboardHeight : 0;
            marginLayoutParams.topMargin = keyboardHeight > 0 ? -keyboardHeight : 0;
            contentView.requestLayout();
        }
    }

    /**
     * setHostProfile uses this to decide whether profile data goes to the over screen or to the
     * header.
     */
    public final boolean isOverVisible() {
        return mLiveOver.getVisibility() == View.VISIBLE;
    }

    public final void startHeart() {
        mLiveHeart.emitHeart();
    }

    /**
     * A host's header receives only an id: LiveState.anchorId when it is non-empty, otherwise
     * LiveState.userId. Viewers get the whole LiveInfo.
     */
    public final void setLiveInfo(LiveInfo liveInfo) {
        if (liveInfo.selfIsHost()) {
            mLiveHeader.setHostId(TextUtils.isEmpty(LiveState.anchorId) ? LiveState.userId : LiveState.anchorId);
        } else {
            mLiveHeader.setLiveInfo(liveInfo);
        }
    }

    // The host's coins (a gift's total, the host account's figure), under the rank button; the room's count
    // (type 116, 直播间人数) is setFansCount's.
    public final void setViewerCount(long viewer) {
        mLiveHeader.setCoin(viewer);
    }

    public final void setMembers(List<MemberEntity> members) {
        mLiveHeader.setMembers(members);
    }

    public final void setFansCount(long fans) {
        mLiveHeader.setAudienceCount(fans);
    }

    /**
     * Profiles whose id matches the current user are dropped. With LiveState.userId "42" and a
     * profile id of 42, String.valueOf gives "42" and the method returns before touching any view.
     * An empty userId never matches.
     */
    public final void setHostProfile(LiveUserInfo profile) {
        if (!TextUtils.isEmpty(LiveState.userId) && LiveState.userId.equals(String.valueOf(profile.getUserId())))
            return;

        if (isOverVisible()) {
            mLiveOver.setHostProfile(profile);
        } else {
            mLiveHeader.setHostProfile(profile);
        }
    }

    public final void showSystemMessage(String message) {
        if (!TextUtils.isEmpty(message))
            mLivePanel.setSystemMessage(message);
    }

    public final void addBarrage(BarrageEntity entity) {
        mLiveBarrage.showBarrage(entity);
    }

    public final void addRobotMessage(RobotEntity robotMessage) {
        mLivePanel.showRobotEnter(robotMessage);
    }

    public final void showPresent(PresentEntity present) {
        presentsView.showPresent(present);
    }

    public final void hideLoading() {
        mLiveLoad.hide();
    }

    public final void setLoadState(boolean isHost, boolean over, int headImg) {
        mLiveLoad.showState(isHost, over, headImg);
    }

    public final void addChatMessage(ChatEntity message) {
        mLivePanel.addMessage(message);
    }

    /**
     * When self is true the fans flag goes to the over screen's follow toggle; when false it goes
     * to the header's followed state.
     */
    public final void setOverState(boolean self, boolean fans) {
        if (self)
            mLiveOver.toggleConcern(fans);
        else
            mLiveHeader.setFollowed(fans);
    }

    public final void setShopEnter(boolean visible) {
        mLivePanel.setShopEnterVisible(visible);
    }

    public final void showGiftActivity(GiftActivityInfo info) {
        mLivePanel.setGiftActivity(info);
    }

    public final void setLiveViewsHidden(boolean hidden) {
        mLiveHeader.setVisibility(hidden ? View.GONE : View.VISIBLE);
        mLiveHeart.setVisibility(hidden ? View.GONE : View.VISIBLE);
        mLiveBarrage.setVisibility(hidden ? View.GONE : View.VISIBLE);
        presentsView.setPanelVisibility(hidden ? View.GONE : View.VISIBLE);
        // View.VISIBLE is 0, so VISIBLE ^ VISIBLE is also 0 and the panel becomes visible like the
        // others when hidden is false.
        mLivePanel.setVisibility(hidden ? View.GONE : View.VISIBLE ^ View.VISIBLE);
    }

    /**
     * The over message is set only for self: the missing-replay text when isHost, the host-ended
     * text otherwise. The over screen is shown only for self and hidden in every other case.
     */
    public final void showOverMessage(boolean self, boolean isHost) {
        if (self) {
            String message = isHost ? "该回放视频不存在~" : "主播结束了该直播~";
            mLiveOver.setOverMessage(message);
        }
        mLiveOver.setVisibility(self ? View.VISIBLE : View.GONE);
    }

    public final void clearPanel() {
        mLivePanel.hideAllTools();
    }

    public final void hidePanel() {
        mLivePanel.hideShowScreen();
    }

    /**
     * Expanding shows the panel tools and slides the header up by its current height, for example
     * from 0 to -120 for a 120 px header. Collapsing slides it back from -120 to 0.
     */
    public final void setKeyboardMode(boolean expand) {
        mLivePanel.setToolVisible(expand);
        mLivePanel.setFillkeyBoard(expand);
        if (expand) {
            SlideAnimUtils.slideView(mLiveHeader, 0, -mLiveHeader.getHeight(), false);
        } else {
            SlideAnimUtils.slideView(mLiveHeader, -mLiveHeader.getHeight(), 0, true);
        }
    }

    /**
     * Each component is reset first, and then the present panel and barrage are hidden. The
     * header, heart and panel keep their visibility. LiveHeart.release is static, so it does not
     * act through mLiveHeart.
     */
    public final void resetAll() {
        mLiveHeader.resetHead();
        mLivePanel.resetForMember();
        LiveHeart.release();
        mLiveOver.reset();
        presentsView.reset();
        mLiveBarrage.clearBarrages();
        presentsView.setPanelVisibility(View.GONE);
        mLiveBarrage.setVisibility(View.GONE);
    }

    /**
     * silenceVolume runs only when the panel's isSilenced returns true; otherwise nothing changes.
     */
    public final void muteIfPlaying() {
        if (mLivePanel.isSilenced()) {
            mLivePanel.silenceVolume();
        }
    }
}
