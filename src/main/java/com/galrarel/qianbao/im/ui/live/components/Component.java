/*
 * Base FrameLayout for the live room overlays. Its constructor inflates the layout from
 * getLayoutId into itself and binds the ButterKnife fields, then calls initViews. A subclass that
 * returns a negative id skips that step and builds its children itself. The PresentListener given
 * to setDelegate is how a subclass calls back into the screen, so it has to be set before any
 * click handler or setter that uses it runs.
 */
package com.galrarel.qianbao.im.ui.live.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.galrarel.qianbao.im.model.live.LiveUserInfo;

public abstract class Component extends FrameLayout {
    protected Context context;
    protected PresentListener delegate;

    /**
     * getLayoutId and initViews run inside this super constructor, before the subclass's field
     * initializers and constructor body. A subclass field set in initViews therefore keeps its
     * value only if it has no initializer.
     */
    public Component(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // A negative id means the subclass does its own inflating (LiveBarrage and LiveHead return
        // -1). Zero passes this check.
        if (getLayoutId() >= 0) {
            LayoutInflater.from(context).inflate(getLayoutId(), this);
            ButterKnife.bind(this);
        }

        initViews(context);

    }

    public void setDelegate(PresentListener delegate) {
        this.delegate = delegate;
    }

    /**
     * Both abstract methods are package-private, so only classes in this package can override
     * them.
     */
    abstract int getLayoutId();

    abstract void initViews(Context context);

    /**
     * The delegate field is typed as PresentListener, not this interface. Code that wants these
     * callbacks has to get an implementation from somewhere else.
     */
    public interface ComponentDelegate {

        void openUserProfile(long id);

        void openUserInfo(LiveUserInfo liveUserInfo);

        void followHost(String userId, String userName, boolean followed, int fromType);

        boolean isFollowing();

        boolean isPublisher();

        void setFullscreen(boolean fullscreen);

        void setMuted(boolean muted);

        void sendHeart();

        void openRankOfUser(long userId);

        void openRankTab(String tab);

        void openChat();

        void setFlashEnabled(boolean enabled);

        void setBarrageEnabled(boolean enabled);

        void setMicEnabled(boolean enabled);

        void switchCamera();

        void showMessage(String arg);

        void openChatWith(long hostId, String hostName);

        void sendLikeMsgToServer();

        void liveOver();

        void shareLive();

        void reportCount(long viewCount);

        void showGiftPanel();
    }


    /**
     * What the live room screen does for its overlays (head, panel, barrage, presents): the
     * screen itself implements it and is handed to each component through setDelegate.
     */
    public interface PresentListener {
        boolean isHostMode();
        boolean isSilenceAuth();
        void switchCamera2();
        void onExitRequested();
        void showUserDashboard(LiveUserInfo userInfo);
        void reportUser(String userId, String reason, boolean isBlock, int action);
        void closeRoom();
        void showFansList(String userId);
        void showOptionDialog();
        void showInfoDialog();
        void clearBarrages(long vodId);
        void onChatText(long vodId, String sender);
        void clearPresents(long vodId);
        void clearEnters(long vodId);
        void onStateToggled(boolean enabled);
        void onSpeakingChanged(boolean isSpeaking);
        void onSpeakerChanged(boolean speaker);
        void onLeave(boolean isLeave);
        void showUserDetailDialog();
        void onFloatStateChanged(boolean on);
        void onMuteFlagChanged(boolean mute);
        void onDataReady();
        void openUrl(String url);
        void openFloatWindow(String itemUrl);
    }
}
