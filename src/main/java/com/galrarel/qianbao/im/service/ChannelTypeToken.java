/*
 * Captures QBDataResponse<Channel> as a Gson type token so generic channel responses parse with
 * full type information.
 */
package com.galrarel.qianbao.im.service;

import com.google.gson.reflect.TypeToken;
import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.model.publisher.Channel;

final class ChannelTypeToken extends TypeToken<QBDataResponse<Channel>> {
	final SyncService syncService;

	ChannelTypeToken(SyncService syncService) {
		this.syncService = syncService;
	}
}
