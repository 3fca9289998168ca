/*
 * Handles a publisher detail response: frees the pending key, unwraps the nested user record,
 * caches and stores it, and broadcasts its id, nickname and avatar.
 */
package com.galrarel.qianbao.im.service;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.galrarel.qianbao.im.QianbaoApplication;
import com.galrarel.qianbao.im.logic.publisher.PublisherDao;
import com.galrarel.qianbao.im.model.publisher.Publisher;
import com.galrarel.qianbao.im.model.publisher.PublisherDetails;

final class PublisherInfoListener implements 
        com.android.volley.Response.Listener<PublisherDetails> {
    PublisherInfoListener(ChatTargetInfoRequest request, String key) {
        this.request = request;
        this.key = key;
    }

    public final void onResponse(com.android.volley.Request volleyRequest,
            PublisherDetails response) {
        request.removePendingKey(this.key);
        Publisher Publisher = response.getData();
        // Both the outer data and its nested user must be present; if either is null nothing is
        // stored or broadcast.
        if (Publisher != null && Publisher.getUser() != null) {
            // The variable is reused for the nested user, and every call below reads that inner
            // record.
            Publisher = Publisher.getUser();
            QianbaoApplication.getInstance().updateUserInfo(Publisher.getUserId(), Publisher.getNickName(), null, Publisher.getAvatarPic());
            PublisherDao.getInstance().savePublisher(Publisher);
            // Same update_user_info_action broadcast as for ordinary users, keyed by userid, name
            // and avatarURL.
            Intent intent = new Intent("update_user_info_action");
            intent.putExtra("userid", Publisher.getUserId());
            intent.putExtra("name", Publisher.getNickName());
            intent.putExtra("avatarURL", Publisher.getAvatarPic());
            LocalBroadcastManager.getInstance(request.context).sendBroadcast(intent);
        }
    }

    final String key;
    final ChatTargetInfoRequest request;
}
