/*
 * Success callback for refusing a friend request. It clears the pending friend, hides the waiting
 * dialog, then lets FriendAddDetails.onRefuseSuccess update the screen. The response object is not
 * read.
 */
package com.galrarel.qianbao.im.ui.friends;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.model.friends.Friend;

final class FriendRefuseSuccessListener implements Response.Listener {
    final Friend friend;
    final FriendAddDetails details;

    FriendRefuseSuccessListener(FriendAddDetails adapter, Friend acturalFriend) {
        this.details = adapter;
        this.friend = acturalFriend;
    }

    @Override // com.android.volley.Response.Listener
    public final void onResponse(Request request, Object response) {
        FriendAddDetails.removePendingFriend(this.details, this.friend);
        this.details.hideWaitingDialog();
        FriendAddDetails.onRefuseSuccess(this.details);
    }
}
