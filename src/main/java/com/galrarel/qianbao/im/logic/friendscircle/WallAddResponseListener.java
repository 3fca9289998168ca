/*
 * Turns the server reply to a picture-wall request into a result for each PublishCallback.
 * Response code 1000 reports success with a null error. Any other code reports a VolleyError
 * carrying errorMsg. The publisher's picture list is cleared first in both branches.
 */
package com.galrarel.qianbao.im.logic.friendscircle;

import com.android.volley.VolleyError;
import com.android.volley.Request;
import com.android.volley.Response;

import java.util.Iterator;

import org.json.JSONObject;

final class WallAddResponseListener implements Response.Listener<JSONObject> {
    final FriendsCirclePublisher publisher;
    final FriendsCircle circle;
    final int type;

    WallAddResponseListener(FriendsCirclePublisher publisher, FriendsCircle circle, int type) {
        this.publisher = publisher;
        this.circle = circle;
        this.type = type;
    }

    @Override
    public void onResponse(Request request, JSONObject response) {

        String errorMsg = response.optString("errorMsg");
        int responseCode = response.optInt("responseCode");
        JSONObject data = response.optJSONObject("data");

        // Unlike the feed reply, success here depends on the response code alone. The circle is
        // neither updated from the reply nor stored.
        if (responseCode == 1000) {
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
                // A missing errorMsg gives an empty message.
                callback.onPublished(circle, type, new VolleyError(errorMsg));
            }
        }

    }
}
