/*
 * Error callback for refusing a friend request. It holds the FriendAddDetails screen directly,
 * clears the pending friend, hides the waiting dialog and shows the Volley error.
 */
package com.galrarel.qianbao.im.ui.friends;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.galrarel.qianbao.im.model.friends.Friend;
import com.galrarel.qianbao.im.utils.Utils;

final class FriendRefuseErrorListener implements Response.ErrorListener {
    final FriendAddDetails details;
    final Friend friend;

    FriendRefuseErrorListener(FriendAddDetails adapter, Friend acturalFriend) {
        this.details = adapter;
        this.friend = acturalFriend;
    }

    @Override // com.android.volley.Response.ErrorListener
    public final void onErrorResponse(Request<?> request, VolleyError error) {
        // No refuse-success hook runs on this path, so apart from the cleared pending entry the
        // screen is left as it was.
        FriendAddDetails.removePendingFriend(this.details, this.friend);
        this.details.hideWaitingDialog();
        Utils.showError(this.details.mContext, error);
    }
}
