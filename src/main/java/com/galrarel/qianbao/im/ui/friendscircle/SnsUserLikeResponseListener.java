/*
 * The success handler for liking a feed. It reads the feed uuid, like uuid and like count from the
 * JSON "data" object. It records the like in the local friends-circle database, then broadcasts
 * "FEED_LIKEED" with the feed uuid, the count and the resulting like record.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.galrarel.qianbao.im.logic.friendscircle.FriendsCircleComment;
import com.galrarel.qianbao.im.logic.friendscircle.FriendsCircleDao;
import com.galrarel.qianbao.im.model.vcard.HomeUserInfo;

import org.json.JSONObject;

final class SnsUserLikeResponseListener implements com.android.volley.Response.Listener {
    final SnsUserActivity activity;

    SnsUserLikeResponseListener(SnsUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(com.android.volley.Request request, Object response) {
        JSONObject responseJson = (JSONObject) response;
        this.activity.hideWaitingDialog();
        // optJSONObject returns null when "data" is missing or is not an object, and the next line
        // would then throw.
        JSONObject data = responseJson.optJSONObject("data");
        // optString and optInt return default values for missing keys, so a partial response is
        // stored with those defaults.
        String feedUuid = data.optString("uuid");
        String uuid = data.optString("like_uuid");
        int likeCount = data.optInt("like_count");
        // The liker's id, name and avatar come from the signed-in user's HomeUserInfo, not from
        // the response.
        String userId = HomeUserInfo.getInstance().getUserId();
        String userName = HomeUserInfo.getInstance().getShowNameForSns();
        String userIconUrl = HomeUserInfo.getInstance().getAvatarPic();
        FriendsCircleComment friendsCircleFollow = FriendsCircleDao.getInstance().likeFriendsCircle(feedUuid, uuid, userId, userName, userIconUrl, likeCount);
        Intent broadCast = new Intent("FEED_LIKEED");
        broadCast.putExtra("feedUuid", feedUuid);
        broadCast.putExtra("likeCount", likeCount);
        broadCast.putExtra("feed_like", friendsCircleFollow);
        LocalBroadcastManager.getInstance(this.activity.mContext).sendBroadcast(broadCast);
    }
}
