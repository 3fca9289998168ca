/*
 * Saves the labels carried by a QBListResponse through LabelManager.saveSysCustomLabels.
 */
package com.galrarel.qianbao.im.service;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.logic.label.LabelManager;
import com.galrarel.qianbao.im.model.QBListResponse;
import com.galrarel.qianbao.im.model.label.Label;

final class LabelListReplaceListener implements Response.Listener {
	final SyncService syncService;

	LabelListReplaceListener(SyncService syncService) {
		this.syncService = syncService;
	}

	@Override
	public final void onResponse(Request request, Object result) {
		// Unchecked cast; the list is passed on as received, with no null or empty checks here,
		// leaving those cases to LabelManager.
		QBListResponse<Label> labelListResult = (QBListResponse<Label>) result;
		LabelManager.getInstance().saveSysCustomLabels(
				labelListResult.getData());
	}
}
