/*
 * Gson type token that keeps the generic type QBDataResponse<Channel> at runtime, so a channel
 * sync response can be deserialized into it.
 */
package com.galrarel.qianbao.im.service;

import com.google.gson.reflect.TypeToken;
import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.model.publisher.Channel;

final class ChannelSyncTypeToken extends TypeToken<QBDataResponse<Channel>> {
	final SyncService syncService;

	ChannelSyncTypeToken(SyncService syncService) {
		this.syncService = syncService;
	}
}
