/*
 * Holds live-module state in two layers. Static fields are shared across the process for the
 * signed-in user, the live config and the per-room counters. Immutable instances wrap one LiveInfo
 * together with a host flag. The constructor is private, so instances come only from the two
 * factories. The getters read LiveInfo fields, choose between alternative URLs and derive replay
 * status from the live type.
 */
package com.galrarel.qianbao.im.ui.live.state;

import android.text.TextUtils;

import com.galrarel.qianbao.im.model.live.LiveInfo;

/**
 * 直播模块的状态。
 * 静态部分是当前用户在直播里的全局状态（登录、昵称等级、Q豆余额、房间计数等），
 * 实例部分是当前所在房间的信息，由 {@link LiveInfo} 得来：{@link #from} 用于观看（直播或回放），
 * {@link #fromLiveInfo} 用于自己开播。
 */
public class LiveState {

    // ---- 当前用户 ----
    /** 当前用户 id（取 userSig 时写入） */
    public static String userId;
    public static String userSig;
    /** 直播 IM 的 appId（来自直播配置） */
    public static int appId;
    /** 直播 IM 是否已登录 */
    public static boolean loggedIn;
    /** 直播里显示的昵称、等级、头像、主播号 */
    public static String showName;
    public static int level;
    public static String avatar;
    public static String anchorId;
    /** Q豆余额与单价（来自账户接口） */
    public static long peasNum;
    public static long salePrice;
    /** 发一条弹幕要花的Q豆 */
    public static long barrageCost = 1;
    /** 当前用户是否正在直播 */
    public static boolean isLiving;

    // ---- 直播配置 ----
    public static int androidValue = 30;
    public static boolean musicEnabled;
    /** 电脑端开播的房间 */
    public static boolean pcLive;
    /** 播放页是否全屏 */
    public static boolean fullScreen;
    /** 竖屏时画面按视频尺寸适配 */
    public static boolean adaptVideoSize;

    // ---- 当前房间的计数，每次离开房间时清零 ----
    public static int praiseCount;
    public static int viewerEnters;
    public static boolean entered;
    public static boolean shopOpened;
    public static boolean followed;

    /**
     * getNickName, getNickname and nickname all return showName, and level and avatar each have
     * two accessors, so all names for a field stay in step.
     */
    public static String getNickName() {
        return showName;
    }

    public static String getNickname() {
        return showName;
    }

    public static String nickname() {
        return showName;
    }

    public static int getLevel() {
        return level;
    }

    public static int level() {
        return level;
    }

    public static String getAvatar() {
        return avatar;
    }

    public static String avatar() {
        return avatar;
    }

    // ---- 房间 ----
    private final LiveInfo info;
    private final boolean host;

    private LiveState(LiveInfo info, boolean host) {
        this.info = info;
        this.host = host;
    }

    /** 观看别人的直播或回放；自己的房间算作主播 */
    public static LiveState from(LiveInfo info) {
        // The room counts as the user's own when its owner id equals the static userId; a null
        // owner id, or a null static userId, makes it a viewer room.
        return new LiveState(info, info.userId != null && info.userId.equals(userId));
    }

    /** 自己开播的房间 */
    public static LiveState fromLiveInfo(LiveInfo info) {
        return new LiveState(info, true);
    }

    public String getRoomId() {
        return info.getRoomId();
    }

    /**
     * Returns the same room id as getRoomId.
     */
    public String getLiveId() {
        return info.getRoomId();
    }

    public String getHostId() {
        return info.getUserId();
    }

    public String getChatGroupId() {
        return info.getImGroupcode();
    }

    public String getVodId() {
        return info.getVodId();
    }

    public int getLiveType() {
        return info.getType();
    }

    public int getStreamType() {
        return info.getVideoType();
    }

    /** 进房时头部贡献榜旁的币数：自己的房间是自己账户的（salePrice），别人的房间等主播账户（onAccountInfo）给出 */
    public long getViewerCount() {
        return host ? salePrice : 0;
    }

    /** 推流地址；建房接口返回的是 publishUrl */
    public String getPushUrl() {
        // Prefers pushUrl; when that is null or empty, falls back to publishUrl.
        return TextUtils.isEmpty(info.getPushUrl()) ? info.getPublishUrl() : info.getPushUrl();
    }

    /** 回放用回放地址，直播用拉流地址 */
    public String getPlayUrl() {
        // Example: type 1 with a playback URL returns that URL; type 1 with an empty playback URL,
        // or type 0, returns the pull URL.
        if (isPreview() && !TextUtils.isEmpty(info.getPlayBackUrl())) {
            return info.getPlayBackUrl();
        }
        return info.getPullUrl();
    }

    public boolean isHost() {
        return host;
    }

    public boolean isViewer() {
        return !host;
    }

    /** 回放（非直播中）的房间：没有聊天室 */
    public boolean isPreview() {
        // Only type 0 counts as live; any other value is treated as a replay.
        return info.getType() != 0;
    }
}
