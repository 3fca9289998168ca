/*
 * Volley error callback for an agree-friend request. It removes the contact's pending mark, hides
 * the waiting dialog and shows the error to the user.
 */
package com.galrarel.qianbao.im.ui.message;

import com.galrarel.qianbao.im.model.friends.Friend;
import com.galrarel.qianbao.im.utils.Utils;

final class FriendRequestAgreeErrorListener implements com.android.volley.Response.ErrorListener {
    final FriendRequestAcceptListener owner;
    final Friend friend;
    FriendRequestAgreeErrorListener(FriendRequestAcceptListener owner,
            Friend friend) {
        this.owner = owner;
        this.friend = friend;
    }
    @Override
    public void onErrorResponse(com.android.volley.Request<?> response, com.android.volley.VolleyError error) {
        FriendRequestActivity.removePendingFriend(owner.activity, friend);
        owner.activity.hideWaitingDialog();
        Utils.showError(owner.activity.mContext, error);
    }
}
