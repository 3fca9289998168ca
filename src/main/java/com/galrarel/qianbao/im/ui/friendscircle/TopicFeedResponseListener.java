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

/**
 * Handles the first page of a topic: refreshes the topic and rebuilds the cache.
 */
final class TopicFeedResponseListener implements com.android.volley.u.b_2 {

    final SnsTopicFeedActivity activity;

    TopicFeedResponseListener(SnsTopicFeedActivity snstopicfeedactivity) {
        activity = snstopicfeedactivity;
    }

    @Override
    public final void onResponse(com.android.volley.q request, Object obj) {
        JSONObject jsonobject = ((JSONObject) obj).optJSONObject("data");
        // TS is in seconds and may have a fraction, for example 1.5 gives 1500 ms.
        long l = (long) (jsonobject.optDouble("TS") * 1000D);
        jsonobject.optLong("count");
        jsonobject.optLong("new");
        int i = jsonobject.optInt("offset");
        activity.lastUuid = jsonobject.optString("lu");
        JSONObject jsonobject1 = jsonobject.optJSONObject("topic");
        // Topic data is parsed into the existing object, so the feeds that share it also see the
        // update.
        if (jsonobject1 != null)
            activity.topic.parseJson(NBSJSONObjectInstrumentation.toString(jsonobject1));
        activity.offset = i;
        // The cache is always cleared before the empty check, so an empty topic shows an empty
        // list.
        TopicFeedCache.clear(false);
        TopicFeedCache.setLastSyncTime(l);
        JSONArray jsonarray = jsonobject.optJSONArray("items");
        if (jsonarray == null || jsonarray.length() <= 0) {
            SnsTopicFeedActivity.uiHandler.post(new TopicFeedEmptyRunnable(this));
            return;
        }
        int j = jsonarray.length();
        ArrayList arraylist = new ArrayList();
        ArrayList arraylist1 = new ArrayList();
        for (int k = 0; k < j; k++) {
            JSONObject jsonobject2 = jsonarray.optJSONObject(k);
            FriendsCircle friendscircle = ResponseJsonParser.parseFriendsCircle(jsonobject2, arraylist, arraylist1);
            friendscircle.topics = activity.topic;
            TopicFeedCache.add(friendscircle);
            ContentValues contentvalues = (ContentValues) arraylist.get(arraylist.size() - 1);
            if (friendscircle.topics != null) {
                contentvalues.put("topic_uuid", friendscircle.topics.uuid);
                contentvalues.put("topic_content", friendscircle.topics.toJson(false).toString());
            }
        }
        // Posted before the database writes so the screen updates first.
        SnsTopicFeedActivity.uiHandler.post(new TopicFeedSuccessRunnable(this));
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
