/*
 * Runs after login succeeds on the publisher detail screen and chooses by the publisher's
 * subscribed value. A value of 1 or 2 opens the publisher chat and sends the enter-home event, 0
 * sends a subscribe request, and any other value does nothing. The boolean result is not read, and
 * cancelling login does nothing.
 */
package com.galrarel.qianbao.im.ui.publisher;

import android.app.Activity;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.message.PublisherChatActivity;
import com.galrarel.qianbao.im.utils.QBEvent;

final class PublisherDetailLoginCallback implements BaseActivity.LoginResultListener {

    final PublisherDetailActivity activity;

    PublisherDetailLoginCallback(PublisherDetailActivity publisherDetailActivity) {
        this.activity = publisherDetailActivity;
    }

    public final void onLoginSucess(boolean result) {

        if (activity.publisher.getSubscribed() == 1 || activity.publisher.getSubscribed() == 2) { //已关注
            String pubId = activity.publisher.getUserId();
            String pubName = activity.publisher.getNickName();
            String pubLogo = activity.publisher.getAvatarPic();
            PublisherChatActivity.startPublisherChat(activity, pubId, activity.title, pubLogo, pubName);

            // With any requestCode but -1, the detail screen sets RESULT_OK and finishes after
            // starting the chat; with -1 it stays in the back stack.
            if (activity.requestCode != -1) {
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
            }

            QBEvent.sendEnterIMhomeEvent(activity.publisher.getNickName());
        } else if (activity.publisher.getSubscribed() == 0) { //未关注
            activity.sendSubscribeRequest();
        }
    }

    public final void onCancelLogin() {
    }
}
