/*
 * Handles a friends-circle fetch tied to a comment: parses the "data" object into a FriendsCircle
 * and, if that succeeds, stores it, marks comments read for the commenting user's id and
 * broadcasts the comment through the dispatcher callback.
 */
package com.galrarel.qianbao.im.service;

import com.galrarel.qianbao.im.logic.friendscircle.FriendsCircle;
import com.galrarel.qianbao.im.logic.friendscircle.FriendsCircleComment;
import com.galrarel.qianbao.im.logic.friendscircle.FriendsCircleDao;
import com.galrarel.qianbao.im.logic.parser.ResponseJsonParser;

import java.util.ArrayList;

import org.json.JSONObject;

final class FriendsCircleCommentListener implements 
        com.android.volley.Response.Listener<JSONObject> {
    FriendsCircleCommentListener(ChatTargetInfoRequest request,
            FriendsCircleComment comment) {
        this.request = request;
        this.comment = comment;
    }

    public final void onResponse(com.android.volley.Request volleyRequest,
            JSONObject response) {
        JSONObject data = response.optJSONObject("data");
        FriendsCircle circle = 
                ResponseJsonParser.parseFriendsCircle(data, (ArrayList) null, (ArrayList) null);
        // A null parse result ends the handling silently: nothing is stored, marked read or
        // broadcast.
        if(circle != null)
        {
            FriendsCircleDao.getInstance().insertFriendsCircle(circle);
            FriendsCircleDao.getInstance().markCommentRead(comment.userId);
            request.callback.broadcastNewComment(comment);
        }
    }

    final FriendsCircleComment comment;
    final ChatTargetInfoRequest request;
}
