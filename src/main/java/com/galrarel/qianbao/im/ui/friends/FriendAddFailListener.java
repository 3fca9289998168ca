/*
 * Error callback for a friend-add request. It clears the pending friend on the holder's details
 * screen, hides that screen's waiting dialog, and reports the Volley error. Its steps match
 * FriendAddFailHolderListener.
 */
package com.galrarel.qianbao.im.ui.friends;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.galrarel.qianbao.im.model.friends.Friend;
import com.galrarel.qianbao.im.utils.Utils;

final class FriendAddFailListener implements Response.ErrorListener {
    final FriendAddDetailsActionListener holder;
    final Friend friend;

    FriendAddFailListener(FriendAddDetailsActionListener adapter, Friend acturalFriend) {
        this.holder = adapter;
        this.friend = acturalFriend;
    }

    @Override // com.android.volley.Response.ErrorListener
    public final void onErrorResponse(Request<?> request, VolleyError error) {
        // The pending entry is cleared first, so it is gone even if showing the error later fails.
        FriendAddDetails.removePendingFriend(this.holder.details, this.friend);
        this.holder.details.hideWaitingDialog();
        Utils.showError(this.holder.details.mContext, error);
    }
}
