/*
 * Gson type token for QBDataResponse<Publisher>, so a publisher response can be deserialized with
 * its generic type.
 */
package com.galrarel.qianbao.im.service;

import com.google.gson.reflect.TypeToken;
import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.model.publisher.Publisher;

final class PublisherTypeToken extends TypeToken<QBDataResponse<Publisher>> {
	final SyncService syncService;

	PublisherTypeToken(SyncService syncService) {
		this.syncService = syncService;
	}
}
