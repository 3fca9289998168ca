/*
 * Volley success callback for an agree-friend request. It clears the contact's pending mark, hides
 * the waiting dialog and sends the agreed messages for that user.
 */
package com.galrarel.qianbao.im.ui.message;

import com.galrarel.qianbao.im.model.friends.Friend;

final class FriendRequestAgreeSuccessListener implements com.android.volley.Response.Listener {
    final FriendRequestAcceptListener owner;
    final Friend friend;
    FriendRequestAgreeSuccessListener(FriendRequestAcceptListener owner,
            Friend friend) {
        this.owner = owner;
        this.friend = friend;
    }
    @Override
    public void onResponse(com.android.volley.Request response, Object data) {
        FriendRequestActivity.removePendingFriend(owner.activity, friend);
        owner.activity.hideWaitingDialog();
        FriendRequestActivity.sendAgreedMessages(friend.userId);
    }
}
