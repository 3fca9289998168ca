/*
 * Handles a topic page's first load. It stores the paging and sync fields, updates the activity's
 * topic from the response, replaces the contents of TopicFeedCache with the parsed feeds, and
 * writes feed and comment rows through FriendsCircleDao. The UI update is posted to the UI handler
 * before the inserts run: TopicFeedEmptyRunnable when there are no items, otherwise
 * TopicFeedSuccessRunnable.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

import android.content.ContentValues;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.galrarel.qianbao.im.logic.friendscircle.FriendsCircle;
import com.galrarel.qianbao.im.logic.friendscircle.TopicFeedCache;
import com.galrarel.qianbao.im.logic.friendscircle.FriendsCircleDao;
import com.galrarel.qianbao.im.logic.parser.ResponseJsonParser;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

final class TopicFeedResponseListener implements com.android.volley.Response.Listener {

    final SnsTopicFeedActivity activity;

    TopicFeedResponseListener(SnsTopicFeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(com.android.volley.Request request, Object response) {
        JSONObject data = ((JSONObject) response).optJSONObject("data");
        // TS is in seconds and may be fractional, so 1.5 becomes 1500 ms; a missing TS gives NaN,
        // which casts to 0.
        long syncTime = (long) (data.optDouble("TS") * 1000D);
        data.optLong("count");
        data.optLong("new");
        int offset = data.optInt("offset");
        activity.lastUuid = data.optString("lu");
        JSONObject topicJson = data.optJSONObject("topic");
        if (topicJson != null)
            activity.topic.parseJson(NBSJSONObjectInstrumentation.toString(topicJson));
        // Unlike the paged listener, this always takes the reply offset, even when it is 0.
        activity.offset = offset;
        // The cache is cleared unconditionally and before the empty check, so an empty reply
        // leaves the list empty.
        TopicFeedCache.clear(false);
        TopicFeedCache.setLastSyncTime(syncTime);
        JSONArray items = data.optJSONArray("items");
        if (items == null || items.length() <= 0) {
            SnsTopicFeedActivity.uiHandler.post(new TopicFeedEmptyRunnable(this));
            return;
        }
        int count = items.length();
        ArrayList feedRows = new ArrayList();
        ArrayList commentRows = new ArrayList();
        for (int k = 0; k < count; k++) {
            JSONObject item = items.optJSONObject(k);
            FriendsCircle circle = ResponseJsonParser.parseFriendsCircle(item, feedRows, commentRows);
            circle.topics = activity.topic;
            TopicFeedCache.add(circle);
            // Topic columns go on the row just appended for this item, and only when a topic is
            // set.
            ContentValues feedRow = (ContentValues) feedRows.get(feedRows.size() - 1);
            if (circle.topics != null) {
                feedRow.put("topic_uuid", circle.topics.uuid);
                feedRow.put("topic_content", circle.topics.toJson(false).toString());
            }
        }
        SnsTopicFeedActivity.uiHandler.post(new TopicFeedSuccessRunnable(this));
        if (feedRows.size() > 0) {
            ContentValues feedRowArray[] = new ContentValues[feedRows.size()];
            feedRows.toArray(feedRowArray);
            FriendsCircleDao.getInstance().bulkInsertFriendsCircles(feedRowArray);
        }
        if (commentRows.size() > 0) {
            ContentValues commentRowArray[] = new ContentValues[commentRows.size()];
            commentRows.toArray(commentRowArray);
            FriendsCircleDao.getInstance().bulkInsertComments(commentRowArray);
        }
    }
}
