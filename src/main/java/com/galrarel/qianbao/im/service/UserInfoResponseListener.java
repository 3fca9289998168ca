/*
 * Handles a user lookup response: frees the pending key, and when a user is returned updates the
 * cached user info, saves the profile and broadcasts its id, nickname and avatar.
 */
package com.galrarel.qianbao.im.service;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.galrarel.qianbao.im.QianbaoApplication;
import com.galrarel.qianbao.im.model.friends.Friend;
import com.galrarel.qianbao.im.model.friends.SearchUserResult;

final class UserInfoResponseListener implements 
        com.android.volley.Response.Listener<SearchUserResult> {
    UserInfoResponseListener(ChatTargetInfoRequest request, String key) {
        this.request = request;
        this.key = key;
    }

    public final void onResponse(com.android.volley.Request volleyRequest,
            SearchUserResult response) {
        // Freed before the user check, so a response without a user still releases the key.
        request.removePendingKey(this.key);
        Friend friend = response.getData().getUser();
        if(friend != null)
        {
            QianbaoApplication.getInstance().updateUserInfo(friend.userId, friend.userName, friend.nickName, friend.remarkName, friend.avatarUrl);
            request.userManager.savePersonInfo(friend);
            // Receivers get the nickname under "name"; the user name and remark name only go into
            // the cache call above.
            Intent intent = new Intent("update_user_info_action");
            intent.putExtra("userid", friend.userId);
            intent.putExtra("name", friend.nickName);
            intent.putExtra("avatarURL", friend.avatarUrl);
            LocalBroadcastManager.getInstance(request.context).sendBroadcast(intent);
        }
    }

    final String key;
    final ChatTargetInfoRequest request;
}
