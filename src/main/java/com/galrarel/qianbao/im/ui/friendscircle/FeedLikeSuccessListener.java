/*
 * Runs after the server accepts a like. It reads the feed uuid, like uuid and new like count from
 * "data". With the signed-in user's id, display name and avatar, it records the like in the local
 * database, which returns a FriendsCircleComment. It then sends a FEED_LIKEED local broadcast
 * carrying the uuid, count and that comment.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.galrarel.qianbao.im.logic.friendscircle.FriendsCircleComment;
import com.galrarel.qianbao.im.logic.friendscircle.FriendsCircleDao;
import com.galrarel.qianbao.im.model.vcard.HomeUserInfo;

import org.json.JSONObject;

final class FeedLikeSuccessListener implements com.android.volley.Response.Listener {

    final SnsDetailActivity activity;

    FeedLikeSuccessListener(SnsDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public final void onResponse(com.android.volley.Request request, Object object) {
        JSONObject response = (JSONObject)object;
        activity.hideWaitingDialog();
        JSONObject data = response.optJSONObject("data");
        // Requires a "data" object in the response; optJSONObject yields null without one, and
        // this call would then throw.
        String feedUuid = data.optString("uuid");
        String uuid = data.optString("like_uuid");
        // optInt gives 0 when like_count is absent, and that 0 is stored and broadcast.
        int likeCount = data.optInt("like_count");
        String uid = HomeUserInfo.getInstance().getUserId();
        String nickName = HomeUserInfo.getInstance().getShowNameForSns();
        String iconUrl = HomeUserInfo.getInstance().getAvatarPic();
        // The DAO is keyed by the activity's feedUuid, while the broadcast below uses the uuid
        // returned by the server.
        FriendsCircleComment comment = FriendsCircleDao.getInstance().likeFriendsCircle(activity.feedUuid, uuid, uid, nickName, iconUrl, likeCount);
        Intent broadcast = new Intent("FEED_LIKEED");
        broadcast.putExtra("feedUuid", feedUuid);
        broadcast.putExtra("likeCount", likeCount);
        broadcast.putExtra("feed_like", comment);
        LocalBroadcastManager.getInstance(activity.mContext).sendBroadcast(broadcast);
    }
}
