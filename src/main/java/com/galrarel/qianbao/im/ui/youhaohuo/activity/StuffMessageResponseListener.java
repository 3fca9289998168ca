/*
 * Copies the fetched message list into StuffActivity's messages field, then refreshes its unread
 * badge.
 */
package com.galrarel.qianbao.im.ui.youhaohuo.activity;

import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.ui.youhaohuo.model.MineMessageInfo;

import java.util.List;

/**
 * The user's messages: kept for the message screen, and the unread count shown on the badge.
 */
final class StuffMessageResponseListener implements com.android.volley.Response.Listener {

    final StuffActivity activity;

    StuffMessageResponseListener(StuffActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(com.android.volley.Request request, Object response) {
        QBDataResponse<List<MineMessageInfo>> result = (QBDataResponse<List<MineMessageInfo>>) response;
        // Cleared first so each response replaces the list. A null result or null data leaves the
        // list empty, and the badge is updated either way.
        activity.messages.clear();
        if (result != null && result.getData() != null) {
            activity.messages.addAll(result.getData());
        }
        activity.updateMessageBadge();
    }
}
