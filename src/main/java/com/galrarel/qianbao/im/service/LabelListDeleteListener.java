/*
 * Saves the labels carried by a QBListResponse through LabelManager.saveHotLabels.
 */
package com.galrarel.qianbao.im.service;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.logic.label.LabelManager;
import com.galrarel.qianbao.im.model.QBListResponse;
import com.galrarel.qianbao.im.model.label.Label;

final class LabelListDeleteListener implements Response.Listener {
	final SyncService syncService;

	LabelListDeleteListener(SyncService syncService) {
		this.syncService = syncService;
	}

	@Override
	public final void onResponse(Request request, Object result) {
		// Unchecked cast; the data list goes to LabelManager unchecked, so null or empty lists are
		// handled, if at all, there.
		QBListResponse<Label> labelListResult = (QBListResponse<Label>) result;
		LabelManager.getInstance().saveHotLabels(labelListResult.getData());
	}
}
