/*
 * Applies a mark-as-read reply to the message list. When the server returns "1", the message at
 * the stored position gets status 1 and the adapter redraws. A StuffTextEvent carrying the message
 * id is then posted on the default EventBus.
 */
package com.galrarel.qianbao.im.ui.youhaohuo.activity;

import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.ui.youhaohuo.model.MineMessageInfo;
import com.galrarel.qianbao.im.ui.youhaohuo.stuffapi.StuffTextEvent;

import de.greenrobot.event.EventBus;

final class StuffMessageReadResponseListener implements com.android.volley.Response.Listener<QBDataResponse<String>> {

    final StuffMessageActivity activity;
    final int position;
    final String messageId;

    StuffMessageReadResponseListener(StuffMessageActivity stuffMessageActivity, int index, String id) {
        activity = stuffMessageActivity;
        position = index;
        messageId = id;
    }

    @Override
    public final void onResponse(com.android.volley.Request<?> request, QBDataResponse<String> response) {
        if (response != null) {
            String data = response.getData();
            if ("1".equals(data)) {
                // The bounds check skips positions past the list's end. For example, position 5
                // with 5 items is skipped, because size() must be greater than position.
                if (activity.messages != null && activity.messages.size() > position) {
                    ((MineMessageInfo) activity.messages.get(position)).setMessageStatus(1);
                    activity.adapter.notifyDataSetChanged();
                    StuffTextEvent text = new StuffTextEvent();
                    text.text = messageId;
                    // The event is posted only when the local row was updated; any other reply
                    // leaves the row unread and posts nothing.
                    EventBus.getDefault().post(text);
                }
            }
        }
    }
}
