/*
 * Reports a failed feed-add request. It empties the publisher's shared picture list, then passes
 * the request error to every registered PublishCallback, together with the image state that the
 * publish task counted.
 */
package com.galrarel.qianbao.im.logic.friendscircle;

import com.android.volley.VolleyError;
import com.android.volley.Request;
import com.android.volley.Response;

import java.util.Iterator;

final class FeedAddErrorListener implements Response.ErrorListener {
    final FriendsCirclePublisher publisher;
    final FriendsCircle circle;
    final int type;

    FeedAddErrorListener(FriendsCirclePublisher publisher, FriendsCircle circle, int type) {
        this.publisher = publisher;
        this.circle = circle;
        this.type = type;
    }

    @Override
    public final void onErrorResponse(Request<?> request, VolleyError error) {
        FriendsCirclePublisher.PublishCallback callback;
        // This runs before the callbacks, so a callback that reads the publisher's picture list
        // finds it empty.
        publisher.picEntries.clear();
        for (Iterator<FriendsCirclePublisher.PublishCallback> iter = publisher.listeners.iterator(); iter.hasNext(); ) {
            callback = iter.next();
            callback.onPublished(circle, type, error);
        }

    }

}
