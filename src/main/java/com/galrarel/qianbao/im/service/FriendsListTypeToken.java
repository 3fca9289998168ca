/*
 * Gson type token for QBDataResponse<FriendsList>, keeping the generic type available when the
 * friends sync response is deserialized.
 */
package com.galrarel.qianbao.im.service;

import com.google.gson.reflect.TypeToken;
import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.model.friends.FriendsList;

final class FriendsListTypeToken extends TypeToken<QBDataResponse<FriendsList>> {
	final SyncService syncService;

	FriendsListTypeToken(SyncService syncService) {
		this.syncService = syncService;
	}
}
