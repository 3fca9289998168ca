/*
 * Reports room actions back as success flags with messages, plus the host details and counts given
 * on entry.
 */
package com.galrarel.qianbao.im.ui.live.callback;

public interface RoomActionCallback {

    // 退出直播间的返回结果
    void onResult(boolean isSuccess , String message);

    // 进入直播间的返回结果
    void onRoomEnter(int followCount, int watchCount, String avatar, String fullName, String os);

    // 关注某个主播的返回结果
    void onResultDetail(boolean isSuccess , String message, String liveId);

}
