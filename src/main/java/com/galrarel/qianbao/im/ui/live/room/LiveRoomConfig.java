/*
 * Holds one process-wide static user level, 0 until something assigns it.
 */
package com.galrarel.qianbao.im.ui.live.room;

/**
 * 直播间的配置：IM 推送来的用户等级。
 */
public class LiveRoomConfig {

    public static int userLevel;
}
