/*
 * After a like succeeds, closes the waiting dialog, records the like for the signed-in user in the
 * local database, and broadcasts FEED_LIKEED. The broadcast carries the feed uuid, the new like
 * count, and the comment object that the database call returns.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.galrarel.qianbao.im.logic.friendscircle.FriendsCircleComment;
import com.galrarel.qianbao.im.logic.friendscircle.FriendsCircleDao;
import com.galrarel.qianbao.im.model.vcard.HomeUserInfo;

import org.json.JSONObject;

final class TopicLikeResponseListener implements com.android.volley.Response.Listener {

    final SnsTopicFeedActivity activity;

    TopicLikeResponseListener(SnsTopicFeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(com.android.volley.Request request, Object response) {
        JSONObject json = (JSONObject) response;
        activity.hideWaitingDialog();
        JSONObject data = json.optJSONObject("data");
        // Missing fields are not rejected here: optString yields an empty string and optInt yields
        // 0.
        String uuid = data.optString("uuid");
        String likeUuid = data.optString("like_uuid");
        int likeCount = data.optInt("like_count");
        // The user id, name and avatar come from the signed-in user's profile, so the stored like
        // belongs to the current user.
        String userId = HomeUserInfo.getInstance().getUserId();
        String showName = HomeUserInfo.getInstance().getShowNameForSns();
        String avatarPic = HomeUserInfo.getInstance().getAvatarPic();
        FriendsCircleComment like = FriendsCircleDao.getInstance().likeFriendsCircle(uuid, likeUuid, userId, showName, avatarPic, likeCount);
        Intent intent = new Intent("FEED_LIKEED");
        intent.putExtra("feedUuid", uuid);
        intent.putExtra("likeCount", likeCount);
        intent.putExtra("feed_like", like);
        LocalBroadcastManager.getInstance(activity.mContext).sendBroadcast(intent);
    }
}
