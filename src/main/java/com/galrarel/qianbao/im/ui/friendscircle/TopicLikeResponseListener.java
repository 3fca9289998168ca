package com.galrarel.qianbao.im.ui.friendscircle;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.galrarel.qianbao.im.logic.friendscircle.FriendsCircleComment;
import com.galrarel.qianbao.im.logic.friendscircle.FriendsCircleDao;
import com.galrarel.qianbao.im.model.vcard.HomeUserInfo;

import org.json.JSONObject;

/**
 * Applies a successful like locally and tells other screens about it.
 */
final class TopicLikeResponseListener implements com.android.volley.u.b_2 {

    final SnsTopicFeedActivity activity;

    TopicLikeResponseListener(SnsTopicFeedActivity snstopicfeedactivity) {
        activity = snstopicfeedactivity;
    }

    @Override
    public final void onResponse(com.android.volley.q request, Object obj) {
        JSONObject jsonobject = (JSONObject) obj;
        // The dialog is closed before parsing, so it is gone even if the reply has no data.
        activity.hideWaitingDialog();
        JSONObject jsonobject1 = jsonobject.optJSONObject("data");
        String s = jsonobject1.optString("uuid");
        String s1 = jsonobject1.optString("like_uuid");
        int i = jsonobject1.optInt("like_count");
        String s2 = HomeUserInfo.getInstance().getUserId();
        String s3 = HomeUserInfo.getInstance().getShowNameForSns();
        String s4 = HomeUserInfo.getInstance().getAvatarPic();
        // The local record is written with the current user's id, name and avatar, so the liker
        // shows at once.
        FriendsCircleComment friendscirclecomment = FriendsCircleDao.getInstance().likeFriendsCircle(s, s1, s2, s3, s4, i);
        // Listeners match on the action "FEED_LIKEED" exactly as spelled.
        Intent intent = new Intent("FEED_LIKEED");
        intent.putExtra("feedUuid", s);
        intent.putExtra("likeCount", i);
        intent.putExtra("feed_like", friendscirclecomment);
        LocalBroadcastManager.getInstance(activity.mContext).sendBroadcast(intent);
    }
}
