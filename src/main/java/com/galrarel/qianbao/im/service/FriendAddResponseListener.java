/*
 * Handles a user lookup result by storing the user's profile, updating the cached user info,
 * saving the user as a friend, passing a system text message with subtype 202 to the unread
 * counter, and notifying the dispatcher's message listeners with event 202.
 */
package com.galrarel.qianbao.im.service;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.QianbaoApplication;
import com.galrarel.qianbao.im.logic.chat.ChatUtil;
import com.galrarel.qianbao.im.logic.chat.object.ChatMsgFactory;
import com.galrarel.qianbao.im.logic.chat.object.ChatTextMsg;
import com.galrarel.qianbao.im.model.friends.Friend;
import com.galrarel.qianbao.im.model.friends.SearchUserResult;
import com.galrarel.qianbao.sdk.logic.chat.MessageListener;
import com.galrarel.qianbao.sdk.logic.chat.Response;

import java.util.UUID;

final class FriendAddResponseListener implements 
        com.android.volley.Response.Listener<SearchUserResult> {
    FriendAddResponseListener(ChatTargetInfoRequest request, String key,
            long date, String extra) {
        this.request = request;
        this.key = key;
        // Fixed at 1 here, so the friend branch in onResponse runs whenever the lookup returns a
        // user.
        this.type = 1;
        this.date = date;
        this.extra = extra;
    }

    public final void onResponse(com.android.volley.Request volleyRequest,
            SearchUserResult response) {
        // The pending key is released first, so it is freed even when the response carries no
        // user.
        request.removePendingKey(this.key);
        Friend friend = response.getData().getUser();
        if(friend != null)
        {
            request.userManager.savePersonInfo(friend);
            QianbaoApplication.getInstance().updateUserInfo(friend.userId, friend.userName, friend.nickName, friend.remarkName, friend.avatarUrl);
            if(type == 1)
            {
                // Set before saving, so the stored contact row carries friend type 2.
                friend.friendType = 2;
                request.callback.getContactMgr().saveFriend(friend);
                String userId = friend.userId;
                String chatKey = ChatUtil.buildChatKey(userId, 4, 0);
                // Message id is a random UUID with its dashes removed, leaving 32 hex characters.
                String uuid = UUID.randomUUID().toString().replaceAll("-", "");
                String content = QianbaoApplication.getInstance().getResources().getString(R.string.friend_invite_agree_hint);
                ChatTextMsg chatTextMessage = ChatMsgFactory.createTextMsgWithSubType(userId, chatKey, 4, uuid, date, 202, content);
                chatTextMessage.receivedMsgStatus = 4;
                request.callback.countUnread(chatTextMessage);
                Response respMe = new Response();
                respMe.setRspEvent(202);
                for(MessageListener listener:request.callback.getMessageListeners())
                {
                    // The command is 0 and the constructor's extra string goes in the
                    // error-message argument; the response carries only the event code 202.
                    listener.handleMessage(0, respMe, extra);
                }
            }
        }
    }

    final long date;
    final String extra;
    final String key;
    final ChatTargetInfoRequest request;
    final int type;
}
