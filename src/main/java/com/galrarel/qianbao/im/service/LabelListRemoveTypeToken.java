/*
 * Gson type token for QBListResponse<Label>, so a label list response can be deserialized with its
 * element type intact.
 */
package com.galrarel.qianbao.im.service;

import com.google.gson.reflect.TypeToken;
import com.galrarel.qianbao.im.model.QBListResponse;
import com.galrarel.qianbao.im.model.label.Label;

final class LabelListRemoveTypeToken extends
		TypeToken<QBListResponse<Label>> {
	final SyncService syncService;

	LabelListRemoveTypeToken(SyncService syncService) {
		this.syncService = syncService;
	}
}
