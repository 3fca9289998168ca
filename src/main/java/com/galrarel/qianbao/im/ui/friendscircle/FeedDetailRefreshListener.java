/*
 * Light refresh of a feed already on screen. It parses the response and copies only commentCount
 * and replyCount onto the existing feed, then redraws the counts.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

import android.text.TextUtils;

import com.galrarel.qianbao.im.logic.friendscircle.FriendsCircle;
import com.galrarel.qianbao.im.logic.parser.ResponseJsonParser;

import org.json.JSONObject;

final class FeedDetailRefreshListener implements com.android.volley.Response.Listener {

    final SnsDetailActivity activity;

    FeedDetailRefreshListener(SnsDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public final void onResponse(com.android.volley.Request request, Object object) {
        JSONObject response = (JSONObject)object;
        JSONObject data = response.optJSONObject("data");
        FriendsCircle feed = ResponseJsonParser.parseFriendsCircle(data, null, null);
        // An unparsable response or empty uuid is ignored with no message, leaving the old counts.
        if(feed != null && !TextUtils.isEmpty(feed.feedUuid)){
            // Only the two counters are copied; the existing comment lists and other fields are
            // kept.
            activity.feed.commentCount = feed.commentCount;
            activity.feed.replyCount = feed.replyCount;
            activity.updateCounts();
        }
    }
}
