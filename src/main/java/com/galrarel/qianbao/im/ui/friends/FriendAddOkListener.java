/*
 * Success callback for a friend-add request. It clears the pending friend and the waiting dialog,
 * then announces the new friend through the static FriendAddDetails.notifyFriendAdded. The
 * response object is never read.
 */
package com.galrarel.qianbao.im.ui.friends;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.model.friends.Friend;

final class FriendAddOkListener implements Response.Listener {
    final FriendAddDetailsActionListener holder;
    final Friend friend;

    FriendAddOkListener(FriendAddDetailsActionListener adapter, Friend acturalFriend) {
        this.holder = adapter;
        this.friend = acturalFriend;
    }

    @Override // com.android.volley.Response.Listener
    public final void onResponse(Request request, Object response) {
        FriendAddDetails.removePendingFriend(this.holder.details, this.friend);
        this.holder.details.hideWaitingDialog();
        // Only the friend's userId is passed on, not the Friend object itself.
        FriendAddDetails.notifyFriendAdded(this.friend.userId);
    }
}
