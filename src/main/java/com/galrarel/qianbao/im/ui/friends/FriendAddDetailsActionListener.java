/*
 * Sends agree and add friend requests on behalf of FriendAddDetails. Each request starts only when
 * addPendingFriend accepts the friend, then shows the waiting dialog, posts the user id to the
 * matching server URL and parses the reply as QBDataModel. The success and failure listeners get
 * this listener and the friend, so they can reach back to the details screen.
 */
package com.galrarel.qianbao.im.ui.friends;

import com.galrarel.qianbao.im.logic.friend.FriendAddSource;
import com.galrarel.qianbao.im.model.friends.Friend;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.net.http.QBDataModel;

import java.util.HashMap;

final class FriendAddDetailsActionListener implements FriendActionCallback {
    final FriendAddDetails details;
    
    FriendAddDetailsActionListener(FriendAddDetails details) {
        super();
        this.details = details;
    }

    @Override
    public void onAgreeFriend(Friend friend) {
        // addPendingFriend acts as a gate; when it returns false no dialog appears and no request
        // is sent.
        if (details.addPendingFriend(friend)) {
            details.showWaitingDialog();
            HashMap<String, String> params = new HashMap<String, String>();
            // Agreeing sends one id under friend_id, while adding below sends friend_ids plus a
            // source code.
            params.put("friend_id", friend.userId);
            details.getDataFromServer(1, ServerUrl.IM_AGREE_FRIENDS,
                    params,
                    QBDataModel.class, new FriendAgreeResponseListener(this, friend),
                    new FriendAddFailHolderListener(this, friend));
        }
    }

    @Override
    public void onAddFriend(Friend friend) {
        if (details.addPendingFriend(friend)) {
            details.showWaitingDialog();
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("friend_ids", friend.userId);
            params.put("source", FriendAddSource.CONTACT_SYNC.getCodeString());
            details.getDataFromServer(1, ServerUrl.IM_ADD_FRIENDS,
                    params,
                    QBDataModel.class, new FriendAddOkListener(this, friend),
                    new FriendAddFailListener(this, friend));
        }
    }

}
