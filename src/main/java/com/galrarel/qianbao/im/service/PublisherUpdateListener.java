/*
 * Applies a publisher profile response for one account id. When the response carries a publisher
 * it is saved, its notification switch is copied to the chat thread settings, and a local
 * broadcast announces the new name and avatar; otherwise the stored publisher for the id is marked
 * unsubscribed.
 */
package com.galrarel.qianbao.im.service;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.logic.chat.ChatUtil;
import com.galrarel.qianbao.im.logic.chat.ThreadSettingsDao;
import com.galrarel.qianbao.im.logic.publisher.PublisherDao;
import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.model.publisher.Publisher;

final class PublisherUpdateListener implements Response.Listener {
	final SyncService syncService;
	/**
	 * Account id the request was made for; it drives the lookup and the chat key, since the
	 * response may carry no publisher.
	 */
	final String userId;
	
	PublisherUpdateListener(SyncService syncService, String userId) {
		this.syncService = syncService;
		this.userId = userId;
	}

	@Override
	public final void onResponse(Request request, Object result) {
		QBDataResponse<Publisher> publisherResp = (QBDataResponse<Publisher>) result;
		Publisher publisher = publisherResp.getData().getUser();
		if (publisher == null) {
			PublisherDao.getInstance().savePublisher(publisher);
			Publisher dbPublisher = PublisherDao.getInstance()
					.getPublisherByAccountId(userId);
			// No stored publisher for the id means there is nothing to unsubscribe.
			if (dbPublisher == null) {
				return;
			}
			dbPublisher.setSubscribed(0);
			PublisherDao.getInstance().savePublisher(dbPublisher);
		} else {
			PublisherDao.getInstance().savePublisher(publisher);
			// Key for this account's chat thread, built with type 3 and 0; the publisher's
			// notification switch is stored under it.
			String chatKey = ChatUtil.buildChatKey(userId, 3, 0);
			ThreadSettingsDao.getInstance().setMsgNotificationSwitch(chatKey, publisher.getNotificationSwitch());
		
			// Receivers of update_user_info_action get the id, nickname and avatar under the keys
			// userid, name and avatarURL.
			Intent in = new Intent("update_user_info_action");
			in.putExtra("userid", publisher.getUserId());
			in.putExtra("name", publisher.getNickName());
			in.putExtra("avatarURL", publisher.getAvatarPic());
			LocalBroadcastManager.getInstance(
					syncService.getApplicationContext()).sendBroadcast(in);
		}
	}
}
