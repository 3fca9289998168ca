/*
 * After a group request succeeds on the join screen, ignores the response body. It hides the
 * waiting dialog, refreshes the group details and then opens the chat for the stored threadId, in
 * that order.
 */
package com.galrarel.qianbao.im.ui.message;

import com.android.volley.Request;
import com.android.volley.Response;

final class GroupMemberRefreshListener implements Response.Listener {
    final String threadId;
    final JoinGroupChatgActivity activity;

    GroupMemberRefreshListener(JoinGroupChatgActivity activity, String threadId) {
        this.activity = activity;
        this.threadId = threadId;
    }

    public final void onResponse(Request request, Object response) {
        this.activity.hideWaitingDialog();
        JoinGroupChatgActivity.refreshDetails(this.activity);
        JoinGroupChatgActivity.openGroupChat(this.activity, this.threadId);
    }
}
