/*
 * Handles the two actions of a FriendRequestActivity row. Agreeing marks the contact pending,
 * shows a waiting dialog and posts the agreement to the server. The success and error listeners
 * created here both clear the pending mark and hide the dialog. Adding a friend opens
 * AddFriendActivity.
 */
package com.galrarel.qianbao.im.ui.message;

import com.galrarel.qianbao.im.logic.friend.FriendAddSource;
import com.galrarel.qianbao.im.model.friends.Friend;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.net.http.QBDataModel;
import com.galrarel.qianbao.im.ui.friends.AddFriendActivity;
import com.galrarel.qianbao.im.ui.friends.FriendActionCallback;

import java.util.HashMap;

final class FriendRequestAcceptListener implements FriendActionCallback {
    final FriendRequestActivity activity;
    FriendRequestAcceptListener(FriendRequestActivity activity) {
        this.activity = activity;
    }
    /**
     * 同意好友请求
     */
    @Override
    public void onAgreeFriend(Friend contact) {
        // Nothing is sent when addPendingFriend returns false.
        if (FriendRequestActivity.addPendingFriend(activity, contact)) {
            activity.showWaitingDialog();
            String url = ServerUrl.IM_AGREE_FRIENDS;
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("friend_id", contact.userId);
            // Uses request code 1, and the reply is parsed as QBDataModel.
            activity.getDataFromServer(1, url,
                    params, QBDataModel.class,
                    new FriendRequestAgreeSuccessListener(this, contact),
                    new FriendRequestAgreeErrorListener(this, contact));
        }
    }
    @Override
    public void onAddFriend(Friend contact) {
        // Passes the CONTACT_SYNC source code and 0 as the last launch argument.
        AddFriendActivity.launch(activity, contact.userId,
                FriendAddSource.CONTACT_SYNC.getCode(), 0);
    }
}
