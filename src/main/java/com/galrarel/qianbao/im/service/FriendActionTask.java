package com.galrarel.qianbao.im.service;

import android.text.TextUtils;

import com.galrarel.qianbao.im.logic.chat.ChatUtil;
import com.galrarel.qianbao.im.logic.chat.ChatlistManager;

/**
 * Action of a friend-removed system message (subType 204): the sender is taken off the local
 * friend list and the one-to-one chat thread with it is deleted.
 */
final class FriendActionTask implements Runnable {
	final IMPacketDispatcher dispatcher;
	final String fromId;

	FriendActionTask(IMPacketDispatcher dispatcher, String fromId) {
		this.dispatcher = dispatcher;
		this.fromId = fromId;
	}

	@Override
	public final void run() {
		if (TextUtils.isEmpty(fromId)) {
			return;
		}
		dispatcher.getContactMgr().deleteFriend(fromId);
		String userKey = ChatUtil.buildChatKey(fromId, 4, 0);
		ChatlistManager.getInstance().deleteThreadMsgsInDb(userKey);
		ChatlistManager.getInstance().deleteThreadMsgs(userKey, 4);
	}
}
