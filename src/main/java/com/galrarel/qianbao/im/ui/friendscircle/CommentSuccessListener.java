/*
 * Turns a successful comment response into a local FriendsCircleComment, stores it and tells the
 * rest of the app. The data.comment object is parsed and given fixed reply type and friendship
 * values. The signed-in user's avatar and name fill any fields the server left empty. The comment
 * is then inserted through FriendsCircleDao and broadcast locally under "ADD_COMMENT", and finally
 * the activity closes.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.galrarel.qianbao.im.logic.friendscircle.FriendsCircleComment;
import com.galrarel.qianbao.im.logic.friendscircle.FriendsCircleDao;
import com.galrarel.qianbao.im.model.vcard.HomeUserInfo;
import com.galrarel.qianbao.im.utils.ShowUtils;

import org.json.JSONObject;

final class CommentSuccessListener implements com.android.volley.Response.Listener {
    final SnsCommentActivity activity;

    CommentSuccessListener(SnsCommentActivity snsCommentActivity) {
        this.activity = snsCommentActivity;
    }

    @Override
    public final void onResponse(com.android.volley.Request request, Object response) {
        JSONObject result = (JSONObject) response;
        this.activity.hideWaitingDialog();
        // The response is expected to have the shape data.comment; only that nested object is
        // parsed.
        JSONObject commentJson = result.optJSONObject("data").optJSONObject("comment");
        FriendsCircleComment comment = new FriendsCircleComment();
        String json = !(commentJson instanceof JSONObject) ? commentJson.toString() : NBSJSONObjectInstrumentation.toString((JSONObject) commentJson);
        comment.parseJson(json);
        // replyType and friendship are set here rather than read from the response.
        comment.replyType = 0;
        comment.friendship = 1;
        HomeUserInfo userInfo = HomeUserInfo.getInstance();
        // These fallbacks fill an empty avatar or nickname from HomeUserInfo, so the new comment
        // still has something to display.
        if (TextUtils.isEmpty(comment.avatarPic)) {
            comment.avatarPic = userInfo.getAvatarPic();
        }
        if (TextUtils.isEmpty(comment.nickName)) {
            comment.nickName = userInfo.getShowNameForSns();
        }
        // The insert comes before the broadcast, so the stored copy already exists when the
        // "add_comment" extra goes out.
        FriendsCircleDao.getInstance().insertComment(comment);
        Intent intent = new Intent("ADD_COMMENT");
        intent.putExtra("add_comment", comment);
        LocalBroadcastManager.getInstance(this.activity.mContext).sendBroadcast(intent);
        ShowUtils.showToast(this.activity.mContext, "评论成功");
        this.activity.finish();
    }
}
