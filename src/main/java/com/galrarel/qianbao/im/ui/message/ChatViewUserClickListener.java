/*
 * Opens a profile screen when a ChatView's user element is tapped, choosing the screen from the
 * message's channel and type.
 */
package com.galrarel.qianbao.im.ui.message;

import android.content.Context;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.logic.friend.FriendAddSource;
import com.galrarel.qianbao.im.model.vcard.HomeUserInfo;
import com.galrarel.qianbao.im.ui.friendscircle.SnsUserActivity;
import com.galrarel.qianbao.im.ui.publisher.PublisherDetailActivity;
import com.galrarel.qianbao.im.ui.userinfo.UserInfoActivity;

final class ChatViewUserClickListener implements View.OnClickListener {
    final ChatView view;
    ChatViewUserClickListener(ChatView view) {
        this.view = view;
    }
    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // Messages of these two negative types open nothing.
        if (view.msg.msgType == -100003
                || view.msg.msgType == -100002) {
            return;
        }
        // On channel 0, type 3 opens the publisher detail page and every other type opens the SNS
        // user page, both tagged with the CHAT add source.
        if (view.msg.msgChannel == 0) {
            if (view.msg.msgType == 3) {
                PublisherDetailActivity.launch(view.activity,
                        view.msg.userID, FriendAddSource.CHAT);
            } else {
                SnsUserActivity.launchWithSource(view.activity,
                        view.msg.userID, FriendAddSource.CHAT);
            }
        } else {
            HomeUserInfo.getInstance().getUserId();
            // Other channels open UserInfoActivity with no user id passed.
            UserInfoActivity.launch((Context) view.activity);
        }
    }
}
