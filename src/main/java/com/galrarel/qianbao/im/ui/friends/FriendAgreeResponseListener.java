/*
 * Completes an accepted friend request: FriendAddDetails records the agreed friend, the waiting
 * dialog is hidden, and an update for that friend's id is broadcast.
 */
package com.galrarel.qianbao.im.ui.friends;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.model.friends.Friend;

final class FriendAgreeResponseListener implements Response.Listener {
    final FriendAddDetailsActionListener owner;
    final Friend friend;
    
    FriendAgreeResponseListener(FriendAddDetailsActionListener owner, Friend friend) {
        super();
        this.owner = owner;
        this.friend = friend;
    }
    @Override
    public void onResponse(Request request, Object data) {
        // The reply data is never read; reaching this listener is taken as success.
        FriendAddDetails.onFriendAgreed(owner.details, friend);
        
        owner.details.hideWaitingDialog();
        FriendAddDetails.broadcastFriendUpdate(friend.userId);
    }
}
