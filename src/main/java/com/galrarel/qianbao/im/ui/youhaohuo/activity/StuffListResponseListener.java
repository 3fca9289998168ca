/*
 * Stores a response of message items in StuffActivity's messages list and then refreshes the
 * message badge.
 */
package com.galrarel.qianbao.im.ui.youhaohuo.activity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.model.QBDataResponse;

import java.util.List;

final class StuffListResponseListener implements Response.Listener {
    final StuffActivity activity;

    StuffListResponseListener(StuffActivity stuffActivity) {
        this.activity = stuffActivity;
    }

    @Override
    public final void onResponse(Request request, Object obj) {
        List list;
        QBDataResponse qBDataResponse = (QBDataResponse) obj;
        if (qBDataResponse != null) {
            list = (List) qBDataResponse.getData();
            // A null or empty list keeps the messages loaded earlier, but the badge is still
            // updated for any non-null response.
            if (list != null && list.size() > 0) {
                this.activity.messages.clear();
                this.activity.messages.addAll(list);
            }
            this.activity.updateMessageBadge();
        }
    }
}
