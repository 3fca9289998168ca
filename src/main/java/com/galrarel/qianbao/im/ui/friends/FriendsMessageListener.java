package com.galrarel.qianbao.im.ui.friends;

import com.galrarel.qianbao.sdk.logic.chat.MessageListener;
import com.galrarel.qianbao.sdk.logic.chat.Response;

/**
 * Forwards friend events from the IM connection to the friends screen's handler; the list itself
 * follows the friend table through its loader.
 */
final class FriendsMessageListener implements MessageListener {
    final FriendsActivity activity;

    FriendsMessageListener(FriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(int code, Response response, String sender) {
        if (response != null && code == 0) {
            activity.handler.obtainMessage(149120, response.getEvent(), 0, sender).sendToTarget();
        }
    }
}
