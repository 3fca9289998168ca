/*
 * Reports a failed picture-wall request. It empties the publisher's picture list, then passes the
 * request error to every registered PublishCallback, together with the image state counted by the
 * wall publish task.
 */
package com.galrarel.qianbao.im.logic.friendscircle;

import com.android.volley.VolleyError;
import com.android.volley.Request;
import com.android.volley.Response;

import java.util.Iterator;

final class WallAddErrorListener implements Response.ErrorListener {
    final FriendsCirclePublisher publisher;
    final FriendsCircle circle;
    final int type;

    WallAddErrorListener(FriendsCirclePublisher publisher, FriendsCircle circle, int type) {
        this.publisher = publisher;
        this.circle = circle;
        this.type = type;
    }

    @Override
    public final void onErrorResponse(Request<?> request, VolleyError error) {
        FriendsCirclePublisher.PublishCallback callback = null;
        // Cleared before the loop, so callbacks see an empty picture list.
        publisher.picEntries.clear();
        for (Iterator<FriendsCirclePublisher.PublishCallback> iter = publisher.listeners.iterator(); iter.hasNext(); ) {
            callback = iter.next();
            callback.onPublished(circle, type, error);
        }
    }
}
