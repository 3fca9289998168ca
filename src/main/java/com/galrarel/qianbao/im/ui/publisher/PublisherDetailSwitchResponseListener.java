/*
 * Applies the server's notification-switch reply on the publisher detail screen. The returned
 * value replaces the activity's notificationSwitch, so the screen follows the server rather than
 * the value it sent. The value is then written to the chat thread settings, the publisher object,
 * the bound view and the publisher store, in that order.
 */
package com.galrarel.qianbao.im.ui.publisher;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.logic.chat.ChatUtil;
import com.galrarel.qianbao.im.logic.chat.ThreadSettingsDao;
import com.galrarel.qianbao.im.logic.publisher.PublisherDao;
import com.galrarel.qianbao.im.model.publisher.PublisherNotificationSwitch;

final class PublisherDetailSwitchResponseListener implements Response.Listener {

    final PublisherDetailActivity activity;

    PublisherDetailSwitchResponseListener(PublisherDetailActivity publisherDetailActivity) {
        this.activity = publisherDetailActivity;
    }

    public final void onResponse(Request request, Object response) {
        PublisherNotificationSwitch r = (PublisherNotificationSwitch) response;
        activity.hideWaitingDialog();
        PublisherNotificationSwitch publisherNotificationSwitch = r.getData();

        String pubid = publisherNotificationSwitch.getPubid();
        activity.notificationSwitch = publisherNotificationSwitch.getSwitch();
        // The thread-settings key is built from the pubid in the reply, not from the activity's
        // pubId, using the fixed arguments 3 and 0.
        String chatKey = ChatUtil.buildChatKey(pubid, 3, 0);
        ThreadSettingsDao.getInstance().setMsgNotificationSwitch(chatKey, activity.notificationSwitch);

        activity.publisher.setNotificationSwitch(activity.notificationSwitch);
        activity.bindPublisher(activity.publisher);
        PublisherDao.getInstance().savePublisher(activity.publisher);
    }
}
