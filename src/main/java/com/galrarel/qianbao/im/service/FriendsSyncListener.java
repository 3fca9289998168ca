/*
 * Rebuilds the local friend data from a friends sync response. Each friend is stamped with type 2
 * and the friend flag, turned into friend-table and person-info row values, and pushed into the
 * application's user-info cache. Both tables are then cleared for these users and bulk-refilled,
 * listeners are notified, and the chat list is reclassified against the set of synced ids.
 */
package com.galrarel.qianbao.im.service;

import android.content.ContentValues;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.QianbaoApplication;
import com.galrarel.qianbao.im.logic.chat.ChatlistManager;
import com.galrarel.qianbao.im.logic.contact.PersonInfoDao;
import com.galrarel.qianbao.im.logic.friend.FriendDao;
import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.model.friends.Friend;
import com.galrarel.qianbao.im.model.friends.FriendsList;

import java.util.ArrayList;
import java.util.HashMap;

final class FriendsSyncListener implements Response.Listener {
	final SyncService syncService;

	FriendsSyncListener(SyncService syncService) {
		this.syncService = syncService;
	}

	@Override
	public final void onResponse(Request request, Object result) {
		QBDataResponse<FriendsList> friendsRespone = (QBDataResponse<FriendsList>) result;
		ArrayList<Friend> friends = friendsRespone.getData().getItems();
		FriendDao friendDao = FriendDao.getInstance();
		PersonInfoDao personInfoDao = PersonInfoDao.getInstance();
		int size = friends.size();
		ContentValues[] params = new ContentValues[size];
		ContentValues[] params1 = new ContentValues[size];
		// Used as a set of synced user ids: key and value are the same id, so a duplicate id
		// collapses to one entry.
		HashMap hashmap = new HashMap();
		String[] userIds = new String[size];
		Friend friend = null;
		for (int i = 0; i < size; i++) {
			friend = (Friend) friends.get(i);
			// Set before buildFriendValues reads the friend, so the friend row is stored with type
			// 2.
			friend.friendType = 2;
			params[i] = FriendDao.buildFriendValues(friend);
			friend.isFriend = true;
			params1[i] = personInfoDao.toContentValues(friend);
			userIds[i] = friend.userId;
			hashmap.put(friend.userId, friend.userId);
			QianbaoApplication.getInstance().updateUserInfo(friend.userId,
					friend.userName, friend.nickName, friend.remarkName,
					friend.avatarUrl);
		}
		// The deletes run only after all values are built; deleting by the synced ids as well
		// means a re-synced user is replaced rather than inserted twice.
		friendDao.deleteAllFriendsOfType();
		friendDao.deleteFriends(userIds);
		friendDao.bulkInsertFriends(params);
		personInfoDao.deleteByUserIds(userIds);
		personInfoDao.insertPersonInfos(params1);
		SyncService.notifyFriendsSynced();
		// Reclassification uses the id set built above; the map is cleared afterwards.
		ChatlistManager.getInstance().reclassifySubscribe(hashmap);
		hashmap.clear();
	}
}
