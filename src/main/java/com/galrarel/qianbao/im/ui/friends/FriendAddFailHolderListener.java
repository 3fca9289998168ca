/*
 * Handles a failed friend-add request. It removes the pending friend from the details screen,
 * hides that screen's waiting dialog, and shows the Volley error in the screen's context.
 */
package com.galrarel.qianbao.im.ui.friends;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.galrarel.qianbao.im.model.friends.Friend;
import com.galrarel.qianbao.im.utils.Utils;

final class FriendAddFailHolderListener implements Response.ErrorListener {
    final FriendAddDetailsActionListener holder;
    final Friend friend;

    FriendAddFailHolderListener(FriendAddDetailsActionListener adapter, Friend acturalFriend) {
    	holder = adapter;
        friend = acturalFriend;
    }

    @Override
    public final void onErrorResponse(Request<?> request, VolleyError error) {
    	// The details screen is reached through the action-listener holder rather than held
    	// directly, so this listener depends on the holder's details field.
    	FriendAddDetails.removePendingFriend(holder.details, friend);
    	holder.details.hideWaitingDialog();
        Utils.showError(holder.details.mContext, error);
    }
}
