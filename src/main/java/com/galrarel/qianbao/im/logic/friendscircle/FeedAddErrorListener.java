package com.galrarel.qianbao.im.logic.friendscircle;

import com.android.volley.ab;
import com.android.volley.q;
import com.android.volley.u;

import java.util.Iterator;

final class FeedAddErrorListener implements u.a_2 {
    final FriendsCirclePublisher publisher;
    final FriendsCircle circle;
    final int type;

    FeedAddErrorListener(FriendsCirclePublisher publisher, FriendsCircle circle, int type) {
        this.publisher = publisher;
        this.circle = circle;
        this.type = type;
    }

    @Override
    public final void onErrorResponse(q<?> request, ab error) {
        // Transport failure: clears picEntries and passes the error to every listener.
        FriendsCirclePublisher.PublishCallback callback;
        publisher.picEntries.clear();
        for (Iterator<FriendsCirclePublisher.PublishCallback> iter = publisher.listeners.iterator(); iter.hasNext(); ) {
            callback = iter.next();
            callback.onPublished(circle, type, error);
        }

    }

}
