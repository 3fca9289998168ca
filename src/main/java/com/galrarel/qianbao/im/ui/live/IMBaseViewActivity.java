/*
 * Drives a live-room screen once a subclass has set liveInfo: initViews builds the top
 * ViewController, registers a connectivity receiver and an app-event receiver, creates the chat
 * sender and the network presenter, builds the per-room display queues and joins the room. Chat
 * traffic arrives in onRoomEnter as an integer action code plus a JSON payload. Each case parses
 * the payload with Gson and then appends a chat line, feeds one of the queues or updates the
 * ViewController. Queued items come back through onResult(chatGroup, item) for display. The clear*
 * callbacks wake or release those queues only while isExpired matches the current vod id.
 * Presenter callbacks pass through isCurrentRoom, so answers for another room are dropped after
 * reloadRoom. onDestroy resets the shared LiveState counters and flags, stops the queues and
 * unregisters both receivers.
 */
package com.galrarel.qianbao.im.ui.live;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.ViewStub;
import android.view.WindowManager;

import com.google.gson.Gson;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.live.GiftActivityInfo;
import com.galrarel.qianbao.im.model.live.LiveAccountInfo;
import com.galrarel.qianbao.im.model.live.LiveShare;
import com.galrarel.qianbao.im.model.live.LiveSystem;
import com.galrarel.qianbao.im.model.live.LiveUserInfo;
import com.galrarel.qianbao.im.model.live.entity.BarrageEntity;
import com.galrarel.qianbao.im.model.live.entity.ChatEntity;
import com.galrarel.qianbao.im.model.live.entity.CountEntity;
import com.galrarel.qianbao.im.model.live.entity.FollowEntity;
import com.galrarel.qianbao.im.model.live.entity.MessageEntity;
import com.galrarel.qianbao.im.model.live.entity.PraiseEntity;
import com.galrarel.qianbao.im.model.live.entity.PresentEntity;
import com.galrarel.qianbao.im.model.live.entity.RobotEntity;
import com.galrarel.qianbao.im.model.live.entity.ShareEntity;
import com.galrarel.qianbao.im.model.live.entity.SilenceEntity;
import com.galrarel.qianbao.im.model.live.entity.SystemEntity;
import com.galrarel.qianbao.im.model.vcard.HomeUserInfo;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.ShoppingCartSupportActivity;
import com.galrarel.qianbao.im.ui.live.chat.LiveChatManager;
import com.galrarel.qianbao.im.ui.live.chat.LiveRoomPresenter;
import com.galrarel.qianbao.im.ui.live.callback.LiveRoomCallback;
import com.galrarel.qianbao.im.ui.live.callback.RoomActionCallback;
import com.galrarel.qianbao.im.ui.live.request.LiveApi;
import com.galrarel.qianbao.im.ui.live.components.Component;
import com.galrarel.qianbao.im.ui.live.components.controller.ViewController;
import com.galrarel.qianbao.im.ui.live.components.dialog.DialogFactory;
import com.galrarel.qianbao.im.ui.live.components.dialog.LiveInputDialog;
import com.galrarel.qianbao.im.ui.live.components.dialog.LiveOverDialog;
import com.galrarel.qianbao.im.ui.live.components.dialog.LiveUserInfoFragment;
import com.galrarel.qianbao.im.ui.live.components.dialog.PresentDialog;
import com.galrarel.qianbao.im.ui.live.components.dialog.ShareDialog;
import com.galrarel.qianbao.im.ui.live.components.dialog.UserVodDialog;
import com.galrarel.qianbao.im.ui.live.components.hearts.Expirable;
import com.galrarel.qianbao.im.ui.live.miniwindow.LiveFloatManager;
import com.galrarel.qianbao.im.ui.live.queue.ComboPresentQueue;
import com.galrarel.qianbao.im.ui.live.queue.GenericQueue;
import com.galrarel.qianbao.im.ui.live.queue.KeyedPresentQueue;
import com.galrarel.qianbao.im.ui.live.queue.ResultCallback;
import com.galrarel.qianbao.im.ui.live.state.LiveState;
import com.galrarel.qianbao.im.ui.live.util.PermissionHelper;
import com.galrarel.qianbao.im.ui.tv.QBaoTVHtmlViewerActivity;
import com.galrarel.qianbao.im.utils.ShowUtils;
import com.galrarel.qianbao.im.utils.share.CommonShareObject;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.net.URLDecoder;
import java.util.List;

/**
 * Base for host and viewer rooms alike: most branches split on liveInfo.isHost(), isViewer() or
 * isSilenceAuth(), so one instance serves both roles and preview mode.
 */
public abstract class IMBaseViewActivity extends BaseActivity
        implements Component.PresentListener, Expirable,
        LiveUserInfoFragment.DashboardListener,
        LiveInputDialog.OnSendListener,
        LiveOverDialog.LiveOverListener,
        UserVodDialog.VodListener,
        RoomActionCallback, LiveRoomCallback, ResultCallback {

    /**
     * Must be set before initViews runs; when it is null, initViews only creates the handler, and
     * many later methods read it without a null check.
     */
    protected LiveState liveInfo;//房间信息

    /**
     * Counts entry messages (actions 1 and 101) for the life of the activity; reloadRoom does not
     * reset it, and onBackPressed shows it in the host's end dialog.
     */
    protected int enterCount;
    protected ViewController viewController;//顶级视控
    protected LiveRoomPresenter liveController;//网络控制器
    /**
     * Only read here, by onBackPressed, which passes it to the host's end-of-live statistics.
     */
    protected long pendingAmount;
    /**
     * Created on the first failed group join and reused, so removeCallbacks on this one instance
     * cancels any retry still pending.
     */
    WeakActivityRunnable retryTask;

    /**
     * 用户对房间的操作
     */
    private LiveUserInfoFragment userDashboardDialog;//用户信息浮层
    /**
     * Created once by showOptionDialog and reused; bullet mode is chosen from the host flag at
     * creation time only.
     */
    private LiveInputDialog optionDialog;//弹出输入框
    /**
     * Built lazily by onRetry; onResult calls onSendSuccess on it when the current user's own
     * present comes out of a queue.
     */
    PresentDialog infoDialog;//礼物列表
    private UserVodDialog userVodDialog;//用户视频
    /**
     * Created on the host's first back press and then reused; onKeepOn dismisses it.
     */
    private LiveOverDialog backPressDialog;

    /**
     * Built once, on the first barrage attempt with too few beans, then only re-shown.
     */
    Dialog coinShortageDialog;//Q豆不足提示

    /**
     * Bound to the main looper in initViews, so the delayed join retry runs on the UI thread.
     */
    private Handler mainHandler;//主Handler

    /**
     * Sends text and custom messages and joins or quits chat groups; the integer passed with each
     * custom message is the action code that onRoomEnter switches on.
     */
    LiveChatManager messageSender;//房间管理

    /**
     * 礼物和评论管理
     */
    private KeyedPresentQueue commentManager;//评论管理 KeyedPresent
    /**
     * Only created for viewers, so it stays null for a host.
     */
    ComboPresentQueue comboManager;//连击礼物管理

    /**
     * Every queue hands its items back through onResult and is woken by the matching clear*
     * callback.
     */
    private GenericQueue barrageManager;//弹幕管理 Barrage
    private GenericQueue presentManager; //单次礼物管理 Present
    private GenericQueue enterManager; //用户进入管理 RobotEntry

    /**
     * 网络改变
     */
    private ConnectivityReceiver networkReceiver;

    /**
     * Zero means no praise has been sent yet; otherwise it holds the time of the last sent praise
     * and throttles sendPraise to one message per 1000 ms.
     */
    private long lastPraiseTime = 0L;
    /**
     * Set by onSpeakingChanged; while true, neither local taps nor incoming praise start the heart
     * animation.
     */
    private boolean isSpeaking = false;
    /**
     * Toggled in onPause and onResume so incoming praise does not animate hearts while the screen
     * is not shown.
     */
    private boolean isInBackground = false;

    /**
     * The chat group that has already received this user's entry announcement; it is cleared in
     * initViews and reloadRoom so a fresh join announces again.
     */
    private String lastRobotRoomId = "";
    /**
     * Built at field initialisation with this activity, but registered in initViews only when
     * liveInfo is present.
     */
    private BroadcastReceiver appEventReceiver = new LiveBroadcastReceiver(this);


    @Override
    public void bindListener() {
    }

    @Override
    public void initViews(Context context, View parentView) {
        // The handler is created even when liveInfo is null, so cancelRetry can still find it.
        mainHandler = new Handler(getMainLooper());
        if (liveInfo != null) {
            lastRobotRoomId = "";
            ViewStub lecWrapper = (ViewStub) findViewById(R.id.view_controller);
            // The controller inflates its layout from the ViewStub and gets this activity as
            // callback and, on the next line, as present listener.
            viewController = new ViewController(this, lecWrapper, this);
            viewController.setPresentListener(this);

            // The receiver only toasts when there is no usable active network; regaining a
            // connection is not acted on.
            IntentFilter filter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
            networkReceiver = new ConnectivityReceiver();
            registerReceiver(networkReceiver, filter);

            // These app-wide actions are delivered to LiveBroadcastReceiver, including the IM
            // login success that joinRoom waits for when the user is not yet logged in.
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("APP_FOREGROUND");
            intentFilter.addAction("APP_BACKGROUND");
            intentFilter.addAction("mini_video_start");
            intentFilter.addAction("com.galrarel.qianbao.ACTION_IM_LOGIN_SUCC");
            intentFilter.addAction("third_share_result");
            registerReceiver(appEventReceiver, intentFilter);

            // Both the sender and the presenter must exist before onReady and joinRoom, because
            // joinRoom calls them straight away.
            messageSender = new LiveChatManager(this, this);

            liveController = new LiveRoomPresenter(this, this);
            // Queues are built before the join so incoming messages already have somewhere to go.
            onReady();
            joinRoom();
            // Passing false fetches the gift configuration without showing the waiting dialog.
            onLoadingToggled(false);
            liveController.loadGiftActivity();
        }

    }

    /**
     * Builds the display queues for the current room. In preview mode (isSilenceAuth) none are
     * built. comboManager is built only for viewers. All queues share the room id as key, and
     * reloadRoom calls this again after releaseManagers to rebuild them for a new room.
     */
    private void onReady() {
        if (!isSilenceAuth()) {
            barrageManager = new GenericQueue<>(this);
            presentManager = new GenericQueue<>(this);
            commentManager = new KeyedPresentQueue(this);
            enterManager = new GenericQueue<>(this);
            if (liveInfo.isViewer()) {
                comboManager = new ComboPresentQueue(this);
            }

            String roomId = liveInfo.getRoomId();
            barrageManager.setKey(roomId);
            presentManager.setKey(roomId);
            commentManager.setKey(roomId);
            enterManager.setKey(roomId);
            if (liveInfo.isViewer()) {
                comboManager.setKey(roomId);
            }
        }

    }

    /**
     * Stops each queue that exists. The null checks cover preview mode, where no queue is built,
     * and a host, who never gets a comboManager.
     */
    private void releaseManagers() {
        if (null != barrageManager) {
            barrageManager.stop();
        }
        if (null != commentManager) {
            commentManager.stop();
        }
        if (null != presentManager) {
            presentManager.stop();
        }
        if (null != comboManager) {
            comboManager.stop();
        }
        if (null != enterManager) {
            enterManager.stop();
        }
    }

    //进入房间
    private void joinRoom() {
        // Loads user status for everyone and stream and link info only for non-hosts. Preview mode
        // sets a fixed group id and skips the shop and system loads and the chat join. Otherwise
        // it joins the chat group at once if IM is logged in, or broadcasts a login request first.
        if (liveInfo != null) {

            viewController.setViewerCount(liveInfo.getViewerCount());

            String roomId = liveInfo.getRoomId();
            String room = liveInfo.getHostId();
            String chatGroup = liveInfo.getChatGroupId();
            String vodId = liveInfo.getVodId();
            int streamType = liveInfo.getStreamType();

            liveController.loadUserStatus(roomId, room, true);//加载用户信息
            if (!liveInfo.isHost()) {
                liveController.loadStreamStatus(roomId, vodId, streamType);//加载直播信息
                liveController.loadLiveInfo(roomId, room);//加载链接信息
            }

            if (isSilenceAuth()) {
                messageSender.setGroupId("-1000");
            } else {
                liveController.loadShopStatus(roomId, room, vodId);
                liveController.loadSystemInfo(roomId);
                messageSender.setGroupId(chatGroup);
                if (LiveState.loggedIn) {
                    messageSender.joinGroup(chatGroup);
                } else {
                    sendBroadcast(new Intent("com.galrarel.qianbao.ACTION_IM_LOGIN"));
                }
            }
        }
    }

    /**
     * The caller must already have switched liveInfo to the new room, because setGroupId and
     * joinRoom read it. Steps run in order: close dialogs and the over message, stop and rebuild
     * the queues, cancel a pending join retry, reset the views, clear lastRobotRoomId so the entry
     * announcement is sent again, quit the group named by newId and join.
     */
    protected final void reloadRoom(String newId) {//加载新房间

        dismissDialogs();//隐藏弹层
        viewController.showOverMessage(false, false);
        releaseManagers();
        onReady();
        cancelRetry();
        viewController.resetAll();
        lastRobotRoomId = "";
        messageSender.setGroupId(liveInfo.getChatGroupId());
        messageSender.quitGroup2(newId);
        joinRoom();

    }

    /**
     * True is used when the gift list must be reloaded after a server error (action -201) and
     * shows the waiting dialog; the same flag goes to PresentListCallback.
     */
    private void onLoadingToggled(boolean hasActivity) {
        if (hasActivity) {
            showWaitingDialog();
        }
        LiveApi.giftConfig().send(new PresentListCallback(this, hasActivity));
    }

    /**
     * Builds the gift panel at full display width and attaches the send listener; showInfoDialog
     * calls it only while infoDialog is still null.
     */
    private void onRetry() {
        infoDialog = new PresentDialog(this);
        Display display = this.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = infoDialog.getWindow().getAttributes();
        p.width = display.getWidth();
        infoDialog.getWindow().setAttributes(p);
        infoDialog.setSendListener(new GiftSendListener(this));
    }

    /**
     * The type values passed by callers in this file are 0 text, 1 follow, 2 share, 3 present, 4
     * silence, 5 barrage, 6 host follow, 7 system and 8 entry.
     */
    private void addChatMessage(String userId, String nickName, int level,
                                String msg, int type) {
        addChatMessage(userId, nickName, level, msg, type, null);
    }

    /**
     * present is set only for gift lines (type 3) so the chat row can show the gift; other callers
     * pass null.
     */
    private void addChatMessage(String userId, String nickName, int level,
                                String msg, int type, PresentEntity present) {
        ChatEntity chatEntity = new ChatEntity();
        chatEntity.setSender(userId);
        chatEntity.setSenderName(nickName);
        chatEntity.setContext(msg);
        chatEntity.setType(type);
        chatEntity.setLevel(level);
        chatEntity.setPresent(present);

        viewController.addChatMessage(chatEntity);
    }

    /**
     * Fragment dialogs use dismissAllowingStateLoss because this can run from network callbacks
     * after the activity state is saved, when a plain dismiss would throw. The vod dialog is reset
     * even when it is hidden so it starts empty on the next show.
     */
    private void dismissDialogs() {

        if (optionDialog != null && optionDialog.isShowing()) {
            optionDialog.dismiss();
        }
        if (userDashboardDialog != null && userDashboardDialog.isVisible()) {
            userDashboardDialog.dismissAllowingStateLoss();
        }
        if (infoDialog != null && infoDialog.isShowing()) {
            infoDialog.dismiss();
        }
        if (coinShortageDialog != null && coinShortageDialog.isShowing()) {
            coinShortageDialog.dismiss();
        }
        if (userVodDialog != null && userVodDialog.isVisible()) {
            userVodDialog.dismissAllowingStateLoss();
        }
        if (userVodDialog != null) {
            userVodDialog.reset();
        }
        viewController.clearPanel();
    }

    /**
     * Leaves the chat group before finishing; onDestroy then does the rest of the teardown.
     */
    protected void exitRoom() {

        if (messageSender != null && liveInfo != null) {
            messageSender.quitGroup2(liveInfo.getChatGroupId());
        }

        finish();


    }

    /**
     * A viewer refreshes its own status with a null room id, which isCurrentRoom accepts for any
     * room, and reloads link info. A host sends custom action 111, which viewers handle by
     * clearing their panel.
     */
    @Override
    protected void onResume() {
        super.onResume();
        isInBackground = false;
        if (null != liveInfo && null != liveController) {
            if (liveInfo.isViewer()) {
                liveController.loadUserStatus(null, LiveState.userId, false);
                liveController.loadLiveInfo(liveInfo.getRoomId(), liveInfo.getHostId());
            }

        }
        if (null != liveInfo && null != messageSender) {
            if (liveInfo.isHost()) {
                messageSender.sendCustomMessage(111, "");
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        isInBackground = true;
    }

    /**
     * Without room data this is a normal back press. A host gets the end dialog filled with
     * pendingAmount, the praise count and enterCount. A viewer leaves at once.
     */
    @Override
    public void onBackPressed() {
        if (liveInfo == null) {
            super.onBackPressed();
        } else if (liveInfo.isHost()) {
            if (backPressDialog == null) {
                backPressDialog = new LiveOverDialog(this);
                backPressDialog.setListener(this);
            }
            backPressDialog.updateStats(pendingAmount, LiveState.praiseCount, enterCount);
            backPressDialog.show();
        } else {
            exitRoom();
        }
    }

    /**
     * The static LiveState counters and flags are reset so the next room starts from zero.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        hideWaitingDialog();
        LiveState.praiseCount = 0;
        LiveState.viewerEnters = 0;
        LiveState.entered = false;
        LiveState.shopOpened = false;
        LiveState.followed = false;
        releaseManagers();
        cancelRetry();
        // unregisterReceiver throws for a receiver that was never registered; appEventReceiver is
        // never null but is registered only when liveInfo was present, so the catch covers that
        // case.
        try {
            if (null != appEventReceiver) {
                unregisterReceiver(appEventReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (null != networkReceiver) {
                unregisterReceiver(networkReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (null != messageSender) {
            messageSender.clearListener();
        }
        if (null != liveController) {
            liveController.release();
        }
    }

    /**
     * Handles a follow or unfollow result. If the over screen is up, only its follow state
     * changes. If the followed user is the room host, a follow (not an unfollow) is announced with
     * action 102. If the current user is the host and followed someone, action 113 is sent with
     * the level clamped to at least 1 (0 becomes 1, 5 stays 5).
     */
    @Override
    public final void onRoomCreated(String roomId, String hostId, String hostName,
                                    boolean relationCancel, int userLevel) {
        hideWaitingDialog();
        if (isCurrentRoom(roomId)) {
            ShowUtils.showToast(relationCancel ? "取消关注成功" : "关注成功");
            boolean isHost = hostId.equals(liveInfo.getHostId());
            boolean isSelfHost = HomeUserInfo.getInstance().getUserId().equals(liveInfo.getHostId());//主播自己
            if (viewController.isOverVisible()) {
                viewController.setOverState(true, relationCancel);
            } else if (isHost) {
                if (!relationCancel) {
                    FollowEntity f = new FollowEntity();
                    f.setUserid(HomeUserInfo.getInstance().getUserId());
                    f.setNickname(LiveState.nickname());
                    f.setLevel(LiveState.level());
                    messageSender.sendCustomMessage(102, new Gson().toJson(f));
                }
                viewController.setOverState(false, relationCancel);
            } else if (isSelfHost && !relationCancel) {
                FollowEntity f = new FollowEntity();
                f.setUserid(hostId);
                f.setNickname(hostName);
                f.setLevel(userLevel <= 1 ? 1 : userLevel);
                messageSender.sendCustomMessage(113, new Gson().toJson(f));
            }
            if (userDashboardDialog != null && userDashboardDialog.isVisible()) {
                userDashboardDialog.setFollowState(relationCancel);
            }
        }
    }

    /**
     * Blocking the room's host also switches the over state, the same call used when the host is
     * followed while the over screen is hidden.
     */
    @Override
    public final void onFollowResult(String userId, boolean isInBlackList) {//黑名单
        if (isInBlackList) {
            ShowUtils.showToast(this, "拉黑成功");
            if (userDashboardDialog != null && userDashboardDialog.isVisible()) {
                userDashboardDialog.setBlackState(true);
            }
            if (liveInfo.getHostId().equals(userId)) {
                viewController.setOverState(false, true);
            }
        } else {
            ShowUtils.showToast(this, "取消拉黑成功");
            if (userDashboardDialog != null && userDashboardDialog.isVisible()) {
                userDashboardDialog.setBlackState(false);
            }
        }
    }


    @Override
    public final void onComplete() {
        hideWaitingDialog();
    }

    @Override
    public final void onUserInfo(String roomId, boolean success, LiveUserInfo liveUserinfo) {
        hideWaitingDialog();
        // Only a successful answer for the current room, or one sent with a null room id, updates
        // the host profile at the top.
        if (isCurrentRoom(roomId) && success) {
            viewController.setHostProfile(liveUserinfo);//用户信息顶部设置
        }
    }

    @Override
    public final void onAccountInfo(String roomId, boolean success, LiveAccountInfo accountInfo) {
        // The account's sale price is handed to setViewerCount, the same setter joinRoom fills
        // with the viewer count.
        if (isCurrentRoom(roomId) && success) {
            viewController.setViewerCount(accountInfo.getSalePrice());
        }
    }

    @Override
    public final void onSystemMessages(String roomId, List<LiveSystem> messages) {
        //接受系统消息回调
        if (isCurrentRoom(roomId) && messages != null) {
            // Each system entry becomes its own chat line, with level -1, type 7 and no sender id.
            for (LiveSystem m : messages) {
                addChatMessage(null, "系统消息", -1, m.getContent(), 7);
            }
        }
    }

    @Override
    public final void onShareInfo(String pageTitle, LiveShare liveShare) {

        hideWaitingDialog();
        // Nothing is shown when the share URL is empty; the waiting dialog is hidden either way.
        if (!TextUtils.isEmpty(liveShare.getUrl())) {
            String shareTitle = liveShare.getTitle();
            String shareUrl = liveShare.getUrl();
            String shareIcon = liveShare.getIcon();
            String shareDesc = liveShare.getDesc();

            CommonShareObject shareobj = new CommonShareObject();
            shareobj.shareType = 0;
            shareobj.sharePageTitle = pageTitle;
            shareobj.shareTitle = shareTitle;
            shareobj.shareUrl = shareUrl;
            shareobj.shareDesc = shareDesc;
            shareobj.pictureUrl = shareIcon;
            // mContext is cast to BaseActivity to build the dialog and to read the display width
            // that stretches it across the screen.
            ShareDialog shareDialog = new ShareDialog((BaseActivity) this.mContext, shareobj);
            Display display = ((BaseActivity) this.mContext).getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams p = shareDialog.getWindow().getAttributes();  //获取对话框当前的参数值
            p.width = display.getWidth();    //宽度设置为屏幕
            shareDialog.getWindow().setAttributes(p);     //设置生效
            shareDialog.show();
        }

    }

    @Override
    public final void onBlockResult(String roomId, boolean isBlocked) {
        if (isCurrentRoom(roomId)) {
            viewController.setShopEnter(isBlocked);
        }
    }

    @Override
    public void onMuteResult(String roomId, boolean isBlocked) {
        // When the result is not blocked, this goes down the same room-ending path as an incoming
        // action 501.
        if (isCurrentRoom(roomId) && !isBlocked) {
            onRoomEnter(-1, 501, null, null, null);
        }
    }

    @Override
    public final void onGiftActivity(GiftActivityInfo giftActivity) {
        // Can arrive before viewController exists, hence the null check.
        if (viewController != null) {
            viewController.showGiftActivity(giftActivity);
        }
    }

    /**
     * A null room id counts as the current room, so room-less callbacks such as onResume's user
     * status load are accepted. With no liveInfo, nothing matches.
     */
    private boolean isCurrentRoom(String roomId) {
        if (liveInfo == null) {
            return false;
        } else if (roomId == null) {
            return true;
        } else {
            return roomId.equals(liveInfo.getRoomId());
        }
    }

    @Override
    public final boolean isHostMode() {
        return liveInfo.isHost();
    }

    @Override
    public void switchCamera2() {
    }

    @Override
    public final void onExitRequested() {
        onBackPressed();
    }

    @Override
    public final void showUserDashboard(LiveUserInfo userInfo) {
        // A new fragment is built on every call, so the field always points at the most recent
        // one, which the callbacks update.
        userDashboardDialog = new LiveUserInfoFragment();

        Bundle args = new Bundle();
        args.putSerializable("user_info", userInfo);
        args.putString("room_id", liveInfo.getChatGroupId());
        // Moderation controls are enabled only for a host who is not in preview mode.
        args.putBoolean("silence_auth", liveInfo.isHost() && !liveInfo.isPreview());
        userDashboardDialog.setArguments(args);
        userDashboardDialog.setListener(this);
        userDashboardDialog.show(getSupportFragmentManager(), "UserDashboardDialog");

    }

    @Override
    public final void reportUser(String userId, String reason, boolean isBlock, int action) {
        showWaitingDialog();
        // The waiting dialog stays up until onFollowResult, onRoomCreated or onComplete hides it.
        liveController.updateFollow(liveInfo.getRoomId(), userId, reason, isBlock, action);
    }

    @Override
    public final void setManagerState(String userId, boolean becomeManager) {
        liveController.updateLiveStatus(userId, becomeManager);
    }

    @Override
    public final void closeRoom() {
        finish();
    }

    @Override
    public final void showFansList(String userId) {

        // The user id is appended to the fans page address, which opens in the in-app HTML viewer.
        final String url = "https://m.live.example/wap/fansList.htm?userid=" + userId;
        Intent intent = new Intent(IMBaseViewActivity.this, QBaoTVHtmlViewerActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("userAgent", true);
        startActivity(intent);
    }

    @Override
    public final void showOptionDialog() {//显示键盘
        if (optionDialog == null) {
            optionDialog = new LiveInputDialog(mContext);
            optionDialog.applyBulletMode(liveInfo.isHost());
            Display display = this.getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams p = optionDialog.getWindow().getAttributes();
            p.width = display.getWidth();    //宽度设置为屏幕
            optionDialog.getWindow().setAttributes(p);     //设置生效
            optionDialog.setCancelable(true);
            optionDialog.setListener(this);
        }
        optionDialog.show();
    }

    /**
     * Builds the gift panel on first use and skips show() if it is already showing.
     */
    @Override
    public final void showInfoDialog() {//列表
        if (infoDialog == null) {
            onRetry();
        }
        if (!infoDialog.isShowing()) {
            infoDialog.show();
        }
    }

    @Override
    public final void clearBarrages(long vodId) {
        // isExpired is true only when vodId equals the current vod id, so wake-ups left over from
        // a previous video are ignored.
        if (isExpired(vodId)) {
            barrageManager.wakeUp();
        }
    }

    @Override
    public final void onChatText(long vodId, String sender) {
        if (isExpired(vodId)) {
            // Releases this sender's key in the comment queue so that sender's next present can be
            // shown.
            commentManager.releaseKey(sender);
        }
    }

    @Override
    public final void clearPresents(long vodId) {
        if (isExpired(vodId)) {
            presentManager.wakeUp();
        }
    }

    @Override
    public final void clearEnters(long vodId) {
        if (isExpired(vodId)) {
            enterManager.wakeUp();
        }
    }

    @Override
    public void onStateToggled(boolean enabled) {
    }

    @Override
    public void onSpeakerChanged(boolean speaker) {
    }

    /**
     * Hides the live overlay views while true; in preview mode the panel is hidden as well.
     */
    @Override
    public void onSpeakingChanged(boolean isSpeaking) {
        this.isSpeaking = isSpeaking;
        viewController.setLiveViewsHidden(isSpeaking);
        if (isSilenceAuth()) {
            viewController.hidePanel();
        }
    }

    @Override
    public final void onLeave(boolean isLeave) {
        showWaitingDialog();
        String roomId = liveInfo.getRoomId();
        // The presenter gets type 2 when leaving and 1 otherwise; the response arrives in
        // onShareInfo.
        int type = isLeave ? 2 : 1;
        liveController.shareLive(roomId, type, liveInfo.getHostId(), liveInfo.getVodId());
    }


    @Override
    public final void showUserDetailDialog() {//主播视频
        // Built once from the host and vod ids current at that moment; reloadRoom resets its
        // content but does not rebuild it.
        if (userVodDialog == null) {
            Bundle bundle = new Bundle();
            bundle.putString("userId", liveInfo.getHostId());
            bundle.putString("vodId", liveInfo.getVodId());
            userVodDialog = new UserVodDialog();
            userVodDialog.setArguments(bundle);
            userVodDialog.setListener(this);
        }
        userVodDialog.show(getSupportFragmentManager(), null);
    }

    @Override
    public void onFloatStateChanged(boolean on) {
    }

    /**
     * The heart animates on every tap, but a praise message goes out at most once per 1000 ms.
     * Taps at 0 ms (first one, sent), 400 ms (dropped), 1000 ms (sent, since 1000 >= 0 + 1000) and
     * 1500 ms (dropped) send two messages.
     */
    public final void sendPraise() {
        if (!isSpeaking) {
            viewController.startHeart();
        }
        boolean shouldSend;
        if (0L == lastPraiseTime) {//第一次
            lastPraiseTime = System.currentTimeMillis();
            shouldSend = true;
        } else {
            long current = System.currentTimeMillis();
            if (current >= lastPraiseTime + 1000L) {
                lastPraiseTime = current;
                shouldSend = true;
            } else {
                shouldSend = false;
            }
        }
        if (shouldSend) {
            PraiseEntity p = new PraiseEntity();
            p.setHostid(liveInfo.getHostId());
            // Action 3 is the praise code; receivers count it in LiveState.praiseCount in
            // onRoomEnter.
            messageSender.sendCustomMessage(3, new Gson().toJson(p));
        }


    }//点赞

    @Override
    public void onMuteFlagChanged(boolean mute) {
    }

    @Override
    public void onDataReady() {
    }

    @Override
    public final void openUrl(String url) {
        // The host id is appended straight onto the given URL, so the URL must end where an id can
        // follow.
        if (!TextUtils.isEmpty(url) && null != liveInfo) {
            final String intentUrl = url + liveInfo.getHostId();
            Intent intent = new Intent(IMBaseViewActivity.this, QBaoTVHtmlViewerActivity.class);
            intent.putExtra("url", intentUrl);
            startActivity(intent);
        }
    }

    @Override
    public final boolean isSilenceAuth() {
        // Preview mode is the only source of this flag; it is false when there is no room data.
        return null == liveInfo ? false : liveInfo.isPreview();
    }

    protected final boolean isEnterLocked() {
        return viewController.isOverVisible();
    }

    protected void onRoomReset() {
        cancelRetry();
    }

    /**
     * Only a host sends action 110, and only when enter is true; viewers handle 110 by calling
     * setLoadState(false, true, 1).
     */
    protected void sendPrivilegeHint(boolean enter) {
        if (enter) {
            if (liveInfo != null) {
                if (messageSender != null && liveInfo.isHost()) {
                    messageSender.sendCustomMessage(110, "");
                }
            }
        }
    }//发送通知

    @Override
    public final void onVisibilityChanged(boolean shown) {
        viewController.setKeyboardMode(shown);
    }

    @Override
    public final void onSend(int channel, String text) {

        // Channel 0 is plain chat, sent with action -1 and shown by receivers as a type 0 line.
        // Any other channel is a paid barrage. When the local bean balance is below barrageCost,
        // the recharge prompt is shown instead of sending.
        if (0 == channel) {
            MessageEntity m = new MessageEntity();
            m.setNickname(LiveState.nickname());
            m.setLevel(LiveState.level());
            m.setText(text);
            messageSender.sendTextMessage(-1, new Gson().toJson(m));
        } else if (LiveState.peasNum < LiveState.barrageCost) {
            if (coinShortageDialog == null) {
                coinShortageDialog = DialogFactory.showPromptDialog(
                        this,
                        "Q豆不足，需要充值后再发送，立即前往购买Q豆",
                        "取消", "去充值", new OpenQbeansPageListener(this));
            }
            if (!coinShortageDialog.isShowing()) {
                coinShortageDialog.show();
            }
        } else {
            BarrageEntity barrage = new BarrageEntity();
            barrage.setNickname(LiveState.nickname());
            barrage.setAvatar(LiveState.avatar());
            barrage.setLevel(LiveState.level());
            barrage.setText(text);
            // The vod and host ids must be numeric strings, or Long.valueOf throws
            // NumberFormatException.
            barrage.setVodId(Long.valueOf(liveInfo.getVodId()));
            barrage.setAnchorId(Long.valueOf(liveInfo.getHostId()));
            // The local bean balance is not changed here; onRoomEnter deducts barrageCost in its
            // 301 branch when errorCode is non-zero.
            messageSender.sendTextMessage(301, new Gson().toJson(barrage));
        }
    }

    @Override
    public void onLeaveOver(boolean leave) {
    }

    @Override
    public final void onKeepOn() {
        // Only reachable after a host back press has created and shown backPressDialog.
        backPressDialog.dismiss();
    }//保持

    @Override
    public final void reportRoomUser(String toUserId, String toUserName, int action) {
        // Muting goes through the chat layer with the room's chat group, unlike reportUser, which
        // goes through the presenter.
        messageSender.silenceMember(toUserId, toUserName, action, liveInfo.getChatGroupId());
    }

    @Override
    public final void openFloatWindow(String itemUrl) {
        if (!TextUtils.isEmpty(itemUrl)) {
            boolean hasFloatPermission;
            // From KitKat on, PermissionHelper decides the overlay permission; on older versions a
            // bit of the application flags is tested instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                hasFloatPermission = PermissionHelper.hasFloatPermission(this);
            } else {
                hasFloatPermission = (this.getApplicationInfo().flags & 0x8000000) == 0x8000000;
            }
            // Only a viewer without overlay permission is stopped with the prompt. A host, or a
            // viewer with permission, opens the shop directly, and a viewer also gets the floating
            // mini window enabled and shown.
            if (!hasFloatPermission && !liveInfo.isHost()) {
                // 对话框提示
                DialogFactory.showDualButtonDialog(
                        this,
                        "提示",
                        "您的手机没有打开悬浮窗权限。请前往安全中心->授权管理-应用权限管理->示例应用->显示悬浮框 打开该权限。",
                        "取消",
                        "确定",
                        new SearchKeywordClickListener(this, itemUrl)).show();
            } else {
                this.openShop(itemUrl);
                if (liveInfo.isViewer()) {
                    LiveFloatManager.getInstance().setEnabled(true);
                    LiveFloatManager.getInstance().show();
                }
            }
        }
    }

    private void openShop(final String itemUrl) {
        Intent intent = new Intent(IMBaseViewActivity.this, ShoppingCartSupportActivity.class);
        intent.putExtra("url", itemUrl);
        startActivity(intent);
    }

    protected void onPrepare() {

    }

    /**
     * The target of a delayed join retry. It rejoins only if the group is still the current one,
     * so a retry left over from a previous room does nothing.
     */
    final void refreshRoomFor(String roomId) {
        if (roomId.equals(liveInfo.getChatGroupId())) {
            messageSender.joinGroup(roomId);
        }
    }

    private void cancelRetry() {
        if (null != retryTask && null != mainHandler) {
            mainHandler.removeCallbacks(retryTask);
        }
    }

    /**
     * On success for the current group it joins the chat and, once per group, a non-host announces
     * its entry with action 1. On failure a join retry is scheduled 5000 ms later, and
     * removeCallbacks first replaces any retry still pending.
     */
    @Override
    public void onResultDetail(boolean success, String chatGroup, String result) {
        if (chatGroup.equals(liveInfo.getChatGroupId())) {
            if (success) {
                messageSender.joinChat(chatGroup);
                if (!chatGroup.equals(lastRobotRoomId)) {
                    lastRobotRoomId = chatGroup;
                    if (!liveInfo.isHost()) {
                        RobotEntity sender = new RobotEntity();
                        sender.setId(HomeUserInfo.getInstance().getUserId());
                        sender.setNickname(LiveState.nickname());
                        sender.setLevel(LiveState.level());
                        messageSender.sendCustomMessage(1, new Gson().toJson(sender));
                    }
                }

            } else {
                if (retryTask == null) {
                    retryTask = new WeakActivityRunnable(this);
                }
                retryTask.roomId = chatGroup;
                mainHandler.removeCallbacks(retryTask);
                // The retry goes through refreshRoomFor, which re-checks the group before calling
                // joinGroup again.
                mainHandler.postDelayed(retryTask, 5000L);
            }
        }
    }

    @Override
    public final void onResult(boolean result, String chatGroup) {
        if (result) {
            if (!chatGroup.equals(liveInfo.getChatGroupId())) {
            }
        }
    }

    /**
     * Dispatches every incoming room message by action code. errorCode 0 marks a normal broadcast,
     * and some cases use a non-zero code for a different path. Payload parsing is wrapped in
     * try/catch, so a malformed JSON body skips that message without ending the room.
     */
    @Override
    public final void onRoomEnter(int errorCode, int action, String userId,
                                  String userName, String userContent) {
        // These codes end the session. A host leaves at once. A viewer switches to the over screen
        // only once, guarded by isOverVisible: retries stop, live views hide, the waiting dialog
        // shows while link info reloads, dialogs close and the chat group is left.
        switch (action) {
            case -1000:
            case 107:
            case 108:
            case 501:
                if (liveInfo.isHost()) {
                    exitRoom();
                    break;
                }
                if (!viewController.isOverVisible()) {
                    onRoomReset();
                    onSpeakingChanged(true);
                    viewController.clearPanel();
                    viewController.showOverMessage(true, isSilenceAuth());
                    showWaitingDialog();
                    liveController.loadLiveInfo(liveInfo.getRoomId(), liveInfo.getHostId());
                    dismissDialogs();
                    messageSender.quitGroup2(liveInfo.getChatGroupId());
                }
                break;
            // The requested gift no longer exists: the gift list is reloaded with the waiting
            // dialog and the gift panel's combo state is reset.
            case -201:
                if (errorCode == 0) {
                    try {
                        ShowUtils.showToast("该礼物不存在，重新加载礼物列表");
                        onLoadingToggled(true);
                        if (infoDialog != null) {
                            infoDialog.resetCombo();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case -106:
                if (userDashboardDialog != null && userDashboardDialog.isVisible()) {
                    userDashboardDialog.refresh();
                }
                break;
            // Plain chat sent by onSend on channel 0; the body carries the level and text, and the
            // sender comes from the message itself.
            case -1:
                if (errorCode == 0) {
                    try {
                        Gson gson = new Gson();
                        MessageEntity m = gson.fromJson(userContent, MessageEntity.class);
                        addChatMessage(userId, userName, m.getLevel(), m.getText(), 0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            // Entry message. The payload may be empty or partial, so a missing id or nickname is
            // filled from the message sender, with null names turned into empty strings.
            case 1:
                try {
                    String safeName = userName == null ? "" : userName;
                    RobotEntity entry;
                    if (TextUtils.isEmpty(userContent)) {//userContent是个json体
                        entry = new RobotEntity();
                        entry.setId(userId);
                        entry.setNickname(safeName);
                    } else {
                        entry = new Gson().fromJson(userContent, RobotEntity.class);
                        if (TextUtils.isEmpty(entry.getId())) {
                            entry.setId(userId);
                        }
                        if (TextUtils.isEmpty(entry.getNickname())) {
                            entry.setNickname(safeName);
                        }
                    }
                    enterCount++;
                    LiveState.viewerEnters++;
                    // Level 30 or lower gets an ordinary chat line, so 30 becomes a chat line
                    // while 31 is queued with the current vod id for the entry banner.
                    if (entry.getLevel() <= 30) {
                        addChatMessage(entry.getId(), entry.getNickname(), entry.getLevel(),
                                "进入了直播间", 8);
                    } else {

                        entry.setVodId(Long.valueOf(liveInfo.getVodId()));
                        enterManager.enqueue(entry);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 101:
                try {
                    Gson gson = new Gson();
                    RobotEntity r = gson.fromJson(userContent, RobotEntity.class);
                    // This entry form carries a URL-encoded nickname, decoded as UTF-8 before it
                    // is shown.
                    String user = URLDecoder.decode(r.getNickname(), "UTF-8");
                    enterCount++;
                    LiveState.viewerEnters++;
                    addChatMessage(r.getId(), user, r.getLevel(),
                            "进入了直播间", 8);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 3://点赞
                // Every praise is counted even when the heart is suppressed, so the host's end
                // dialog gets the full count.
                LiveState.praiseCount++;
                if (!isSpeaking && !isInBackground) {
                    viewController.startHeart();
                }
                break;
            case 103://分享
                // Shares by the host are not echoed; missing fields are filled from the sender as
                // in the entry case.
                if (!liveInfo.getHostId().equals(userId)) {
                    try {
                        String sharer = userName == null ? "" : userName;
                        ShareEntity shareEntity;
                        if (TextUtils.isEmpty(userContent)) {
                            shareEntity = new ShareEntity();
                            shareEntity.setUserid(userId);
                            shareEntity.setNickname(sharer);
                        } else {
                            shareEntity = new Gson().fromJson(userContent, ShareEntity.class);
                            if (TextUtils.isEmpty(shareEntity.getUserid())) {
                                shareEntity.setUserid(userId);
                            }
                            if (TextUtils.isEmpty(shareEntity.getNickname())) {
                                shareEntity.setNickname(sharer);
                            }
                        }
                        addChatMessage(
                                shareEntity.getUserid(),
                                shareEntity.getNickname(),
                                shareEntity.getLevel(), "分享了主播的直播",
                                2);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 102://关注
                try {
                    String follower = userName == null ? "" : userName;
                    FollowEntity follow;
                    if (TextUtils.isEmpty(userContent)) {
                        follow = new FollowEntity();
                        follow.setUserid(userId);
                        follow.setNickname(follower);
                    } else {
                        follow = new Gson().fromJson(userContent, FollowEntity.class);
                        if (TextUtils.isEmpty(follow.getUserid())) {
                            follow.setUserid(userId);
                        }
                        if (TextUtils.isEmpty(follow.getNickname())) {
                            follow.setNickname(follower);
                        }
                    }
                    addChatMessage(follow.getUserid(), follow.getNickname(),
                            follow.getLevel(), "关注了主播", 1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // A successful present is keyed by sender id and ignored if coin is negative. gifttype
            // 1 goes to presentManager, any other type to commentManager, and a chat line such as
            // "送了 x3 " is added. The coin value goes to setViewerCount.
            case 201:
                if (errorCode == 0) {
                    try {
                        Gson gson = new Gson();
                        PresentEntity present = gson.fromJson(userContent, PresentEntity.class);
                        present.setId(userId);
                        if (present.getCoin() >= 0) {
                            if (present.getGifttype() == 1) {
                                presentManager.enqueue(present);
                            } else {
                                commentManager.enqueue(present);
                            }
                            String content = "送了 x" + present.getGiftcount() + " ";

                            addChatMessage(userId, present.getNickname(),
                                    present.getLevel(), content,
                                    3, present);
                            viewController.setViewerCount(present.getCoin());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // With a non-zero code only the combo key is released, for gifttype 0, letting
                    // the next combo with that id through.
                    try {
                        PresentEntity present = new Gson().fromJson(userContent, PresentEntity.class);
                        if (present.getGifttype() == 0) {
                            comboManager.releaseKey(present.getComboId());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 106://禁言
                try {
                    Gson gson = new Gson();
                    SilenceEntity silence = gson.fromJson(userContent, SilenceEntity.class);
                    addChatMessage(silence.getUserid(), silence
                                    .getNickname(), silence.getLevel(),
                            "被禁言", 4);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // A successful barrage is queued for the flying display and also appears as a type 5
            // chat line.
            case 301://弹幕
                if (errorCode == 0) {
                    try {
                        Gson gson = new Gson();
                        BarrageEntity barrage = gson.fromJson(userContent, BarrageEntity.class);
                        barrage.setId(userId);
                        barrageManager.enqueue(barrage);
                        addChatMessage(userId, barrage.getNickname(), barrage.getLevel(), barrage.getText(), 5);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // On the non-zero path barrageCost is subtracted only when the balance covers
                    // it, so the local balance never goes below zero.
                    if (LiveState.peasNum >= LiveState.barrageCost) {
                        LiveState.peasNum -= LiveState.barrageCost;
                    }
                }
                break;

            case 109://系统消息
                try {
                    Gson gson = new Gson();
                    SystemEntity system = gson.fromJson(userContent, SystemEntity.class);
                    if (system != null) {
                        // The system text is URL-encoded UTF-8 and is shown apart from the chat
                        // list.
                        String content = URLDecoder.decode(
                                system.getSysmsg(), "UTF-8");
                        viewController.showSystemMessage(content);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Actions 110, 111 and 112 change only a viewer's view state; a host ignores them.
            case 110:
                if (liveInfo.isViewer()) {
                    viewController.setLoadState(false, true, 1);
                }
                break;
            case 111:
                if (liveInfo.isViewer()) {
                    viewController.clearPanel();
                }
                break;
            case 112:
                if (liveInfo.isViewer()) {
                    viewController.setLoadState(true, true, 1);
                }
                break;
            case 113://主播关注
                try {
                    Gson gson = new Gson();
                    FollowEntity follow = gson.fromJson(userContent, FollowEntity.class);
                    addChatMessage(follow.getUserid(), follow.getNickname(),
                            follow.getLevel(), "主播关注了", 6);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // A viewer is sent out of the room with a toast; a host ignores this code.
            case 114:
                if (liveInfo.isViewer()) {
                    showWaitingDialog();
                    exitRoom();
                    ShowUtils.showToast("直播间人数已满,请稍后再试...");
                }
                break;
            case 116://直播间人数
                try {
                    Gson gson = new Gson();
                    CountEntity c = gson.fromJson(userContent, CountEntity.class);
                    viewController.setFansCount(c.getCount());

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // The type token gives Gson the element type of the member list, which the raw List
            // then carries to setMembers.
            case 117:
                try {
                    Type type = new MemberListTypeToken(this).getType();
                    Gson gson = new Gson();
                    List members = gson.fromJson(userContent, type);
                    viewController.setMembers(members);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }

    }


    /**
     * Output of the queues. A PresentEntity with sendType above 0 was queued locally to be sent:
     * it is reset and broadcast as action 201. Otherwise it is displayed, and the gift panel is
     * told when the sender is the current user. Barrages and entry banners are displayed directly.
     */
    @Override
    public final <E> void onResult(String chatGroup, final E item) {
        if (isCurrentRoom(chatGroup)) {
            if (item instanceof PresentEntity) {
                PresentEntity present = (PresentEntity) item;
                if (present.getSendType() > 0) {
                    // Clearing sendType before serialising means receivers, and this device when
                    // its own message comes back, queue the gift as a display item instead of
                    // sending it again.
                    present.setSendType(0);
                    messageSender.sendCustomMessage(201, new Gson().toJson(present));
                } else {
                    viewController.showPresent(present);
                    String id = HomeUserInfo.getInstance().getUserId();
                    // present.getId() is the sender id set in the 201 branch, so only this user's
                    // own gifts reach onSendSuccess.
                    if (present.getId().equals(id)) {
                        infoDialog.onSendSuccess(present);
                    }
                }
            } else if (item instanceof BarrageEntity) {
                viewController.addBarrage((BarrageEntity) item);
            } else if (item instanceof RobotEntity) {
                viewController.addRobotMessage((RobotEntity) item);
            }
        }
    }

    /**
     * Despite the name, returns true when vodId matches the current vod id: current "123" and
     * vodId 123 give "123".equals("123"), which is true. A null current vod id or missing room
     * data gives false.
     */
    @Override
    public final boolean isExpired(long vodId) {//视频id
        boolean isExpired;
        if (liveInfo != null) {
            String currentVodId = liveInfo.getVodId();
            String vodIdString = String.valueOf(vodId);
            isExpired = currentVodId != null ? currentVodId.equals(vodIdString)
                    : false;
        } else {
            isExpired = false;
        }
        return isExpired;
    }

    /**
     * An inner class so it can be built from initViews; it reacts only when the active network is
     * missing or unavailable and does nothing when the connection comes back.
     */
    final class ConnectivityReceiver extends BroadcastReceiver {

        @Override
        public final void onReceive(Context context, Intent intent) {
            ConnectivityManager cm = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm.getActiveNetworkInfo();
            if (info == null || !info.isAvailable()) {
                ShowUtils.showToast("网络连接已断开...");
            }
        }

    }

    /**
     * Static and holding only a weak reference, so a delayed join retry does not keep a finished
     * activity alive. roomId is overwritten on each failed join, so only the latest group is
     * retried.
     */
    static final class WeakActivityRunnable implements Runnable {

        WeakReference<IMBaseViewActivity> activityRef;
        String roomId;

        public WeakActivityRunnable(IMBaseViewActivity activity) {
            this.activityRef = new WeakReference<IMBaseViewActivity>(activity);
        }

        @Override
        public final void run() {
            // If the activity has already been collected, the retry does nothing.
            if (this.activityRef.get() != null) {
                activityRef.get().refreshRoomFor(roomId);
            }
        }

    }
}
