/*
 * Gson type token holding QBDataResponse<DiscoveryList>, so the discovery list response can be
 * deserialized with its generic type intact.
 */
package com.galrarel.qianbao.im.service;

import com.google.gson.reflect.TypeToken;
import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.model.goods.DiscoveryList;

final class DiscoveryListTypeToken extends
		TypeToken<QBDataResponse<DiscoveryList>> {
	final SyncService syncService;

	DiscoveryListTypeToken(SyncService syncService) {
		this.syncService = syncService;
	}
}
