/*
 * Applies a user lookup result to FriendAddDetails: after the waiting dialog is hidden, a returned
 * user is written to the application's user info and to PersonInfoDao, announced through a local
 * broadcast, and the screen then reloads its person info.
 */
package com.galrarel.qianbao.im.ui.friends;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.QianbaoApplication;
import com.galrarel.qianbao.im.logic.contact.PersonInfoDao;
import com.galrarel.qianbao.im.model.friends.Friend;
import com.galrarel.qianbao.im.model.friends.SearchUserResult;

final class FriendAddDetailsResponseListener implements Response.Listener {
    final FriendAddDetails details;
    
    FriendAddDetailsResponseListener(FriendAddDetails details) {
        super();
        this.details = details;
    }

    @Override
    public void onResponse(Request request, Object data) {
        SearchUserResult response = (SearchUserResult) data;
        details.hideWaitingDialog();
        // getData() is used without a check; only a missing user is tested below.
        Friend user = response.getData().getUser();
        if (user != null) {

            QianbaoApplication.getInstance().updateUserInfo(user.userId,
                    user.userName, user.nickName, user.remarkName,
                    user.avatarUrl);
            PersonInfoDao.getInstance().savePersonInfo(user);
            // The broadcast carries userid, name and avatarURL, where name takes the nick name
            // rather than the remark name; being local, it only reaches receivers in this app
            // registered for update_user_info_action.
            Intent intent = new Intent(
                    "update_user_info_action");
            intent.putExtra("userid", user.userId);
            intent.putExtra("name", user.nickName);
            intent.putExtra("avatarURL", user.avatarUrl);
            LocalBroadcastManager.getInstance(details.mContext)
                    .sendBroadcast(intent);
            details.loadPersonInfo();
        }
    }
}
