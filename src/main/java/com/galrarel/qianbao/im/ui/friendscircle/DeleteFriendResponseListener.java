/*
 * Runs after the server accepts a friend deletion and mirrors it on the device. The friend leaves
 * the local store, the chat thread is cleared, and the page is rebound as a non-friend. The reply
 * body is never read.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

import com.galrarel.qianbao.im.logic.chat.ChatUtil;
import com.galrarel.qianbao.im.logic.chat.ChatlistManager;
import com.galrarel.qianbao.im.logic.friend.FriendDao;
import com.galrarel.qianbao.im.utils.ShowUtils;

final class DeleteFriendResponseListener implements com.android.volley.Response.Listener {
    DeleteFriendResponseListener(DeleteFriendListener owner) {
        this.owner = owner;
    }

    public void onResponse(com.android.volley.Request request, Object obj) {
        owner.activity.hideWaitingDialog();
        FriendDao.getInstance().deleteFriend(owner.friendId);
        String userKey = ChatUtil.buildChatKey(owner.friendId,4, 0);
        // The thread is removed under the same key both from the database and from the in-memory
        // chat list.
        ChatlistManager.getInstance().deleteThreadMsgsInDb(userKey);
        ChatlistManager.getInstance().deleteThreadMsgs(userKey, 4);
        ShowUtils.showToast(owner.activity.mContext, "删除成功");
        SnsUserActivity.onFriendRemoved(owner.activity);
        // The cached page info is set to "N" before rebinding, so the page and the follow button
        // show the user as a non-friend.
        owner.activity.homePageInfo.setIsFriend("N");
        SnsUserActivity.bindHomePageInfo(owner.activity, owner.activity.homePageInfo);
        owner.activity.updateFollowButton();
        // A second key, the chat key joined with -800201, names another stored thread, which is
        // deleted from the database only.
        String threadKey = ChatUtil.joinWithId(ChatUtil.buildChatKey(owner.friendId, 4, 0),
                -800201L);
        ChatlistManager.getInstance().deleteThreadMsgsInDb(threadKey);
    }

    final DeleteFriendListener owner;
}
