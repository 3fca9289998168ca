/*
 * Events a live room screen receives: room creation with an error code and message, completion,
 * system messages, account and user info, results of follow, block and mute, share info and a gift
 * activity. Most carry the room id, so a receiver can tell which room a result belongs to.
 */
package com.galrarel.qianbao.im.ui.live.callback;

import com.galrarel.qianbao.im.model.live.GiftActivityInfo;
import com.galrarel.qianbao.im.model.live.LiveAccountInfo;
import com.galrarel.qianbao.im.model.live.LiveShare;
import com.galrarel.qianbao.im.model.live.LiveSystem;
import com.galrarel.qianbao.im.model.live.LiveUserInfo;

import java.util.List;

public interface LiveRoomCallback {

    void onRoomCreated(String errCode, String errMsg, String roomId, boolean needOs, int streamType);

    void onComplete();

    void onSystemMessages(String roomId, List<LiveSystem> systemMessage);

    void onAccountInfo(String roomId, boolean isSuccess, LiveAccountInfo accountInfo);

    void onUserInfo(String roomId, boolean isSuccess, LiveUserInfo userInfo);

    void onFollowResult(String roomId, boolean isSuccess);

    void onBlockResult(String roomId, boolean isSuccess);

    void onMuteResult(String roomId, boolean isSuccess);

    void onShareInfo(String roomId, LiveShare share);

    void onGiftActivity(GiftActivityInfo giftActivityInfo);
}
