/*
 * On a successful response, records each user the add request was made for: a friend message entry
 * goes into the chat list and a person info row of type 3 is built, then all rows are inserted
 * together and a fixed text is posted through the service.
 */
package com.galrarel.qianbao.im.service;

import android.content.ContentValues;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.logic.chat.ChatUtil;
import com.galrarel.qianbao.im.logic.chat.ChatlistManager;
import com.galrarel.qianbao.im.logic.chat.object.ChatFriendMsg;
import com.galrarel.qianbao.im.logic.chat.object.ChatMsgFactory;
import com.galrarel.qianbao.im.logic.contact.PersonInfoDao;
import com.galrarel.qianbao.im.model.friends.Friend;
import com.galrarel.qianbao.im.model.friends.RecommendUser;

import java.util.ArrayList;
import java.util.UUID;

final class RecommendUserAddListener implements Response.Listener {
	final RecommendUserService recommendUserService;
	/**
	 * Users the request was made for; the response body itself is never read, so this list drives
	 * everything that follows.
	 */
	final ArrayList users;
	
	RecommendUserAddListener(RecommendUserService recommendUserService,
			ArrayList users) {
		this.recommendUserService = recommendUserService;
		this.users = users;
	}

	@Override
	public final void onResponse(Request request, Object response) {
		RecommendUser recommendUser = null;
		ContentValues[] params = new ContentValues[users.size()];
		for (int i = 0; i < users.size(); i++) {
			recommendUser = (RecommendUser) users.get(i);
			// Each message gets a chat key of type 4, a 32-character id from a random UUID with
			// its hyphens removed, and the current time.
			ChatFriendMsg chatFriendMsg = ChatMsgFactory.createFriendMsg(recommendUser.getUserId(),
					ChatUtil.buildChatKey(recommendUser.getUserId(), 4, 0), UUID.randomUUID().toString().replaceAll("-", ""), System.currentTimeMillis(), null, 0);
			((ChatFriendMsg) chatFriendMsg).receivedMsgStatus = 1;
			ChatlistManager.getInstance().updateChatlistEntry(chatFriendMsg, 0);
			Friend friend = new Friend();
			friend.userId = recommendUser.getUserId();
			friend.avatarUrl = recommendUser.getAvatar();
			friend.nickName = recommendUser.getShowName();
			friend.friendType = 3;
			// Only id, avatar, display name and type 3 are filled in; every other Friend field
			// keeps its default.
			params[i] = PersonInfoDao.getInstance().toContentValues(friend);
		}
		// One insert for all users after the loop; an empty list inserts a zero-length array.
		PersonInfoDao.getInstance().insertPersonInfos(params);
		recommendUserService.postMessage("加好友请求发送成功");

	}

}
