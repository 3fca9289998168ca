package com.galrarel.qianbao.im.ui.friends;

import com.galrarel.qianbao.im.logic.friend.FriendDao;
import com.galrarel.qianbao.im.utils.ShowUtils;

/**
 * After the server deleted the friend, removes the friend from the local table (the friends
 * loader then refreshes the list) and hides the waiting dialog.
 */
final class DeleteFriendResponseListener implements com.android.volley.Response.Listener {
    final FriendsActivity activity;
    final String friendId;

    DeleteFriendResponseListener(FriendsActivity activity, String friendId) {
        this.activity = activity;
        this.friendId = friendId;
    }

    @Override
    public void onResponse(com.android.volley.Request request, Object result) {
        activity.hideWaitingDialog();
        FriendDao.getInstance().deleteFriend(friendId);
        ShowUtils.showToast(activity, "已删除");
    }
}
