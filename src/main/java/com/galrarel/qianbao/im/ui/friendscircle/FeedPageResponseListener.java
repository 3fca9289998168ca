/*
 * Handles a successful page of topic feeds. It copies paging fields into the activity, clears or
 * extends the shared TopicFeedCache, tags each parsed feed with the current topic, and stores
 * feeds and comments through FriendsCircleDao. UI work is posted to the UI handler:
 * RefreshCompleteRunnable when the page is empty, or FeedScrollRunnable after the items are
 * cached. The database inserts then run on the calling thread. offset, lastCursor and listPosition
 * describe the request that produced this response.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

import android.content.ContentValues;

import com.galrarel.qianbao.im.logic.friendscircle.FriendsCircle;
import com.galrarel.qianbao.im.logic.friendscircle.TopicFeedCache;
import com.galrarel.qianbao.im.logic.friendscircle.FriendsCircleDao;
import com.galrarel.qianbao.im.logic.parser.ResponseJsonParser;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

final class FeedPageResponseListener implements com.android.volley.Response.Listener {

    /**
     * List position held before this page loaded; FeedScrollRunnable scrolls to the row after it.
     */
    final int listPosition;
    final int offset;
    final String lastCursor;
    final SnsTopicFeedActivity activity;

    // 圈子缓存监听器，处理网络请求发生正确时的情况。
    FeedPageResponseListener(SnsTopicFeedActivity activity, int offset, String lastCursor, int listPosition) {
        this.activity = activity;
        this.offset = offset;
        this.lastCursor = lastCursor;
        this.listPosition = listPosition;
    }


    // 处理网络请求完成之后的情况。
    @Override
    public final void onResponse(com.android.volley.Request request, Object response) {
        JSONObject data = ((JSONObject) response).optJSONObject("data");
        data.optLong("count");
        int replyOffset = data.optInt("offset");
        activity.lastUuid = data.optString("lu");
        // A reply offset of 0 leaves the activity's current offset as it was, for example after
        // the last page.
        if (replyOffset != 0) {
            activity.offset = replyOffset;
        }
        JSONArray items = data.optJSONArray("items");
        // A missing or empty items array only ends the refresh. The cache and database are left
        // alone, but the lastUuid and offset updates above still apply.
        if (items == null || items.length() <= 0) {
            SnsTopicFeedActivity.uiHandler.post(new RefreshCompleteRunnable(this));
            return;
        }
        // A request sent with offset 0 starts over, so the cache is emptied before new items are
        // added.
        if (offset == 0) {
            TopicFeedCache.clear(false);
        }
        // The cache is also cleared when the server's lu differs from the cursor this request was
        // sent with; a null cursor skips this check.
        if (lastCursor != null && !lastCursor.equals(activity.lastUuid)) {
            TopicFeedCache.clear(false);
        }
        int count = items.length();
        ArrayList feedRows = new ArrayList();
        ArrayList commentRows = new ArrayList();
        for (int k = 0; k < count; k++) {
            JSONObject item = items.optJSONObject(k);
            // The parser appends one feed row to feedRows per item and comment rows to
            // commentRows, so the last row belongs to this feed.
            FriendsCircle circle = ResponseJsonParser.parseFriendsCircle(item, feedRows, commentRows);
            circle.topics = activity.topic;
            TopicFeedCache.add(circle);
            ContentValues feedRow = (ContentValues) feedRows.get(feedRows.size() - 1);
            // Topic columns are written only when the activity has a topic, and only into the row
            // just appended for this item.
            if (circle.topics != null) {
                feedRow.put("topic_uuid", circle.topics.uuid);
                feedRow.put("topic_content", circle.topics.toJson(false).toString());
            }
        }
        // Posted before the inserts, so the list refresh does not wait on the database writes
        // below.
        SnsTopicFeedActivity.uiHandler.post(new FeedScrollRunnable(this, count));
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
