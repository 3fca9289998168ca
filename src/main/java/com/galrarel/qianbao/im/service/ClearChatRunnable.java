/*
 * Removes a user as a friend and cleans up after it: deletes the contact, clears the remark name,
 * deletes the stored messages of the user's chat thread and resets the cached user info.
 */
package com.galrarel.qianbao.im.service;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.galrarel.qianbao.im.QianbaoApplication;
import com.galrarel.qianbao.im.logic.chat.ChatUtil;

final class ClearChatRunnable implements Runnable {
    final IMPacketDispatcher owner;
    final String userId;

    ClearChatRunnable(IMPacketDispatcher owner, String userId) {
        this.owner = owner;
        this.userId = userId;
    }

    @Override
    public final void run() {
        owner.contactMgr.deleteFriend(userId);
        owner.personInfoMgr.updateRemarkName(userId, "");
        String chatKey = ChatUtil.buildChatKey(userId, 4, 0);
        chatKey = ChatUtil.joinWithId(chatKey, -800201L);
        owner.chatSessionMgr.deleteThreadMsgsInDb(chatKey);
        QianbaoApplication.getInstance().updateUserInfo(userId, null, "", null);
        // Sent last, after all database changes, so list views that reload on it see the cleared
        // data.
        LocalBroadcastManager.getInstance(owner.mContext).sendBroadcast(new Intent("REFRESH_LISTVIEW"));
    }
}
