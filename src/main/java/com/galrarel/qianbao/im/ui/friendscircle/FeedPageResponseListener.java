package com.galrarel.qianbao.im.ui.friendscircle;

import android.content.ContentValues;

import com.galrarel.qianbao.im.logic.friendscircle.FriendsCircle;
import com.galrarel.qianbao.im.logic.friendscircle.TopicFeedCache;
import com.galrarel.qianbao.im.logic.friendscircle.FriendsCircleDao;
import com.galrarel.qianbao.im.logic.parser.ResponseJsonParser;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Handles one page of topic feeds; the fields record the request so the reply can be merged into
 * the cache.
 */
final class FeedPageResponseListener implements com.android.volley.u.b_2 {

    final int listPosition;
    final int offset;
    final String lastCursor;
    final SnsTopicFeedActivity activity;

    // 圈子缓存监听器，处理网络请求发生正确时的情况。
    FeedPageResponseListener(SnsTopicFeedActivity snstopicfeedactivity, int i, String s, int j) {
        activity = snstopicfeedactivity;
        offset = i;
        lastCursor = s;
        listPosition = j;
    }


    // 处理网络请求完成之后的情况。
    @Override
    public final void onResponse(com.android.volley.q request, Object obj) {
        JSONObject jsonobject = ((JSONObject) obj).optJSONObject("data");
        // The count value is read and then ignored.
        jsonobject.optLong("count");
        int i = jsonobject.optInt("offset");
        activity.lastUuid = jsonobject.optString("lu");
        // A reply offset of 0 keeps the previous paging offset instead of rewinding it.
        if (i != 0) {
            activity.offset = i;
        }
        JSONArray jsonarray = jsonobject.optJSONArray("items");
        // An empty page still has to end the pull animation, and it leaves the cache untouched.
        if (jsonarray == null || jsonarray.length() <= 0) {
            SnsTopicFeedActivity.uiHandler.post(new RefreshCompleteRunnable(this));
            return;
        }
        // Offset 0 means a first page, so earlier cached feeds are dropped before the new ones are
        // added.
        if (offset == 0) {
            TopicFeedCache.clear(false);
        }
        // A changed last-item cursor means the server list has moved, so the cache is rebuilt from
        // this page on.
        if (lastCursor != null && !lastCursor.equals(activity.lastUuid)) {
            TopicFeedCache.clear(false);
        }
        int j = jsonarray.length();
        ArrayList arraylist = new ArrayList();
        ArrayList arraylist1 = new ArrayList();
        for (int k = 0; k < j; k++) {
            JSONObject jsonobject1 = jsonarray.optJSONObject(k);
            // The parser appends one feed row to arraylist per item and comment rows to
            // arraylist1, so the last row belongs to this feed.
            FriendsCircle friendscircle = ResponseJsonParser.parseFriendsCircle(jsonobject1, arraylist, arraylist1);
            friendscircle.topics = activity.topic;
            TopicFeedCache.add(friendscircle);
            ContentValues contentvalues = (ContentValues) arraylist.get(arraylist.size() - 1);
            if (friendscircle.topics != null) {
                contentvalues.put("topic_uuid", friendscircle.topics.uuid);
                contentvalues.put("topic_content", friendscircle.topics.toJson(false).toString());
            }
        }
        // The UI is updated before the database writes, so the list does not wait on storage.
        SnsTopicFeedActivity.uiHandler.post(new FeedScrollRunnable(this, j));
        if (arraylist.size() > 0) {
            ContentValues acontentvalues[] = new ContentValues[arraylist.size()];
            arraylist.toArray(acontentvalues);
            FriendsCircleDao.getInstance().bulkInsertFriendsCircles(acontentvalues);
        }
        if (arraylist1.size() > 0) {
            ContentValues acontentvalues1[] = new ContentValues[arraylist1.size()];
            arraylist1.toArray(acontentvalues1);
            FriendsCircleDao.getInstance().bulkInsertComments(acontentvalues1);
        }
    }
}
