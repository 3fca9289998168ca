/*
 * Handles the server reply to a feed-add request. It copies the feed id, creation time and text
 * from the reply into the circle, then decides whether the publish succeeded. Response code 1000
 * with a non-empty feed id stores the circle through FriendsCircleDao and reports success.
 * Anything else reports a VolleyError built from errorMsg. In both branches the publisher's
 * picture list is cleared before each PublishCallback receives the image state from the publish
 * task.
 */
package com.galrarel.qianbao.im.logic.friendscircle;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.android.volley.Request;
import com.android.volley.Response;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 分享动态返回
 */
final class FeedAddResponseListener implements Response.Listener<JSONObject> {
    final FriendsCirclePublisher publisher;
    final FriendsCircle circle;
    final int type;

    FeedAddResponseListener(FriendsCirclePublisher publisher, FriendsCircle circle,
                            int type) {
        this.publisher = publisher;
        this.circle = circle;
        this.type = type;
    }

    @Override
    public void onResponse(Request request, JSONObject response) {

        String errorMsg = response.optString("errorMsg");
        int responseCode = response.optInt("responseCode");
        JSONObject data = response.optJSONObject("data");
        // data and feed are read before responseCode is checked. A reply without them is parsed
        // as an empty feed, so it ends in the failure branch below.
        JSONObject feed = data != null ? data.optJSONObject("feed") : null;
        if (feed == null) {
            feed = new JSONObject();
        }
        circle.feedUuid = feed.optString("U");
        // CT is in seconds, so 1.5 becomes 1500 ms. A missing CT makes optDouble return NaN, which
        // casts to 0 and replaces the local time that the publish task set.
        circle.createTime = (long) (feed.optDouble("CT") * 1000);
        int contentType = feed.optInt("PT");

        if (contentType == 1) {
            // 只读取图文内容
            circle.content = feed.optString("P");
        } else if (contentType == 3) {
            // 只读取分享类型文字
            try {
                // For type 3 the P value is itself a JSON string, and its M field is another JSON
                // string. A parse failure leaves content as it was.
                JSONObject p = new JSONObject(feed.optString("P"));
                JSONObject m = new JSONObject(p.optString("M"));
                circle.content = m.optString("txt");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if (responseCode == 1000 && !TextUtils.isEmpty(circle.feedUuid)) {
            // 将发布成功的动态插入到数据库
            FriendsCircleDao.getInstance().insertFriendsCircle(circle);

            FriendsCirclePublisher.PublishCallback callback = null;
            publisher.picEntries.clear();
            for (Iterator<FriendsCirclePublisher.PublishCallback> iter = publisher.listeners.iterator(); iter.hasNext(); ) {
                callback = iter.next();
                callback.onPublished(circle, type, null);
            }
        } else {
            FriendsCirclePublisher.PublishCallback callback = null;
            publisher.picEntries.clear();
            for (Iterator<FriendsCirclePublisher.PublishCallback> iter = publisher.listeners.iterator(); iter.hasNext(); ) {
                callback = iter.next();
                // errorMsg is empty when the reply lacks it, so this error can carry an empty
                // message.
                callback.onPublished(circle, type, new VolleyError(errorMsg));
            }
        }

    }

}
