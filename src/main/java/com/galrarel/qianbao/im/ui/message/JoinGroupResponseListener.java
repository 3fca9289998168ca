/*
 * Completes a successful join from the notify screen. It hides the waiting dialog, writes 1 into
 * data1 for threadKey, opens the group chat, and asks for the group detail to be synced.
 */
package com.galrarel.qianbao.im.ui.message;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.logic.chat.ChatUtil;
import com.galrarel.qianbao.im.logic.friend.SyncTrigger;

final class JoinGroupResponseListener implements Response.Listener {
    final String title;
    final String threadId;
    final GroupNotifyActivity activity;
    final String threadKey;

    JoinGroupResponseListener(GroupNotifyActivity activity, String threadKey, String threadId, String title) {
        this.activity = activity;
        this.threadKey = threadKey;
        this.threadId = threadId;
        this.title = title;
    }

    public final void onResponse(Request request, Object response) {
        this.activity.hideWaitingDialog();
        this.activity.chatManager.setData1(this.threadKey, 1);
        // The chat key comes from threadId with 2 and 0, the same arguments the settings screen
        // uses when pinning a group thread.
        String chatId = ChatUtil.buildChatKey(this.threadId, 2, 0);
        GroupChatActivity.launchWithInvite(this.activity, this.threadId, chatId, this.title, true);
        SyncTrigger.syncGroupDetail(this.threadId);
    }
}
