/*
 * On a successful like, closes the waiting dialog and reads the feed uuid, the new like's uuid and
 * the like count. It records a like by the current user in the local store, then broadcasts
 * "FEED_LIKEED" with the feed uuid, the count and the stored like.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.logic.friendscircle.FriendsCircleComment;
import com.galrarel.qianbao.im.logic.friendscircle.FriendsCircleDao;
import com.galrarel.qianbao.im.model.vcard.HomeUserInfo;

import org.json.JSONObject;

/**
 * 点赞成功后更新本地数据并发送广播
 */
final class LikeResponseListener implements Response.Listener {
    final SnsFragment fragment;

    LikeResponseListener(SnsFragment snsFragment) {
        this.fragment = snsFragment;
    }

    @Override
    public final void onResponse(Request request, Object response) {
        JSONObject json = (JSONObject)response;
        this.fragment.hideWaitingDialog();
        JSONObject data = json.optJSONObject("data");
        // optString and optInt return an empty string and zero when a key is absent, so a partial
        // response still reaches the store and the broadcast.
        String uuid = data.optString("uuid");
        String likeUuid = data.optString("like_uuid");
        int likeCount = data.optInt("like_count");
        String userId = HomeUserInfo.getInstance().getUserId();
        String showName = HomeUserInfo.getInstance().getShowNameForSns();
        String avatarPic = HomeUserInfo.getInstance().getAvatarPic();
        FriendsCircleComment like = FriendsCircleDao.getInstance().likeFriendsCircle(uuid, likeUuid, userId, showName, avatarPic, likeCount);
        Intent intent = new Intent("FEED_LIKEED");
        intent.putExtra("feedUuid", uuid);
        intent.putExtra("likeCount", likeCount);
        intent.putExtra("feed_like", like);
        LocalBroadcastManager.getInstance(this.fragment.mContext).sendBroadcast(intent);
    }
}
