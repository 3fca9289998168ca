/*
 * Gson type token capturing QBListResponse<Label> so label list responses keep their generic type
 * when parsed.
 */
package com.galrarel.qianbao.im.service;

import com.google.gson.reflect.TypeToken;
import com.galrarel.qianbao.im.model.QBListResponse;
import com.galrarel.qianbao.im.model.label.Label;

final class LabelListTypeToken extends TypeToken<QBListResponse<Label>> {
	final SyncService syncService;

	LabelListTypeToken(SyncService syncService) {
		this.syncService = syncService;
	}
}
