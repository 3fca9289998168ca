/*
 * Gson type token for QBDataResponse<GroupsList>, letting the groups sync response be deserialized
 * with its generic type.
 */
package com.galrarel.qianbao.im.service;

import com.google.gson.reflect.TypeToken;
import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.model.groupchat.GroupsList;

final class GroupsListTypeToken extends
		TypeToken<QBDataResponse<GroupsList>> {
	final SyncService syncService;

	GroupsListTypeToken(SyncService syncService) {
		this.syncService = syncService;
	}
}
