/*
 * Gson type token for QBDataResponse<String>, used where the response data is a plain string.
 */
package com.galrarel.qianbao.im.service;

import com.google.gson.reflect.TypeToken;
import com.galrarel.qianbao.im.model.QBDataResponse;

final class StringResponseTypeToken extends
		TypeToken<QBDataResponse<String>> {
	final SyncService syncService;

	StringResponseTypeToken(SyncService syncService) {
		this.syncService = syncService;
	}
}
