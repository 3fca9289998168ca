/*
 * Success handler for leaving a group: it marks the group deleted locally, drops its member rows,
 * and removes its chat thread both from storage and from the chat list. It then shows a toast.
 */
package com.galrarel.qianbao.im.ui.groups;

import com.galrarel.qianbao.im.logic.chat.ChatUtil;
import com.galrarel.qianbao.im.logic.chat.ChatlistManager;
import com.galrarel.qianbao.im.logic.group.GroupMemberDao;
import com.galrarel.qianbao.im.model.groupchat.GroupChatInfo;
import com.galrarel.qianbao.im.model.vcard.HomeUserInfo;
import com.galrarel.qianbao.im.utils.ShowUtils;

final class QuitGroupListener implements com.android.volley.Response.Listener {
    final GroupActivity activity;
    final String groupId;

    QuitGroupListener(final GroupActivity activity, final String groupId) {
        this.activity = activity;
        this.groupId = groupId;
    }

    @Override
    public final void onResponse(com.android.volley.Request response, Object result) {
        activity.hideWaitingDialog();

        GroupMemberDao groupMemberDao = GroupMemberDao.getInstance();
        // Read up front because data.owner decides which toast is shown below.
        GroupChatInfo data = activity.groupDataManager.getGroupChatInfo(groupId);
        String accountId = HomeUserInfo.getInstance().getUserId();
	    // The thread key is built with type 2, the same type passed to deleteThreadMsgs below.
	    String imThreadId = ChatUtil.buildChatKey(groupId, 2, 0);

        //设置群聊解散
        activity.groupDataManager.markGroupDeleted(groupId, true);
        groupMemberDao.deleteGroup(groupId);
        ChatlistManager.getInstance().deleteThreadMsgsInDb(imThreadId);
        //删除聊天列表
        ChatlistManager.getInstance().deleteThreadMsgs(imThreadId, 2);
        // If the current user owns the group, the toast says the group was dissolved; otherwise it
        // says quitting succeeded. A null user id takes the second branch.
        if (accountId != null && accountId.equals(data.owner)) {
            ShowUtils.showToast("该群已解散");
        } else {
            ShowUtils.showToast("退出成功");
        }
    }
}
