/*
 * Subclasses Gson's TypeToken so the full generic type, with its Channel payload, survives erasure
 * and can be given to a parser.
 */
package com.galrarel.qianbao.im.service;

import com.google.gson.reflect.TypeToken;
import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.model.publisher.Channel;

/**
 * Gson type token for the recommended-publisher channel, QBDataResponse<Channel>.
 */
final class RecommendPublisherTypeToken extends TypeToken<QBDataResponse<Channel>> {
	/**
	 * Stored by the constructor and not read in this class.
	 */
	final SyncService syncService;

	RecommendPublisherTypeToken(SyncService syncService) {
		this.syncService = syncService;
	}
}
