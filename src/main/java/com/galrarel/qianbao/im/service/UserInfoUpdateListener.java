/*
 * Applies a user search response: if it carries a user, the application's user-info cache is
 * updated, the person info is saved, and a local broadcast announces the user's id, nickname and
 * avatar.
 */
package com.galrarel.qianbao.im.service;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.QianbaoApplication;
import com.galrarel.qianbao.im.logic.contact.PersonInfoDao;
import com.galrarel.qianbao.im.model.friends.Friend;
import com.galrarel.qianbao.im.model.friends.SearchUserResult;

final class UserInfoUpdateListener implements Response.Listener {
	final SyncService syncService;

	UserInfoUpdateListener(SyncService syncService) {
		this.syncService = syncService;
	}

	@Override
	public final void onResponse(Request request, Object result) {
		SearchUserResult searchDataResult = (SearchUserResult) result;
		Friend user = searchDataResult.getData().getUser();
		// With no user in the data nothing changes; a null data object, though, throws before this
		// check is reached.
		if (user != null) {
			QianbaoApplication.getInstance().updateUserInfo(user.userId,
					user.userName, user.nickName, user.remarkName,
					user.avatarUrl);
			// Saved after the cache update, so the cache and the stored row hold the same values
			// once both calls finish.
			PersonInfoDao.getInstance().savePersonInfo(user);

			Intent in = new Intent("update_user_info_action");
			in.putExtra("userid", user.userId);
			in.putExtra("name", user.nickName);
			in.putExtra("avatarURL", user.avatarUrl);
			// Sent through LocalBroadcastManager, so only receivers inside this app registered for
			// update_user_info_action see it.
			LocalBroadcastManager.getInstance(syncService.getApplicationContext()).sendBroadcast(in);
		}
	}
}
