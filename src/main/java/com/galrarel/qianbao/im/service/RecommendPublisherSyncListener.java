/*
 * Handles a Volley success response by casting it to QBDataResponse<Channel> and passing its data
 * straight to SyncTrigger.setChannel. The SyncService passed in is only held in a field.
 */
package com.galrarel.qianbao.im.service;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.logic.friend.SyncTrigger;
import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.model.publisher.Channel;

/**
 * Keeps the recommended-publisher channel from the response in SyncTrigger's cache.
 */
final class RecommendPublisherSyncListener implements Response.Listener {
	final SyncService syncService;

	RecommendPublisherSyncListener(SyncService syncService) {
		this.syncService = syncService;
	}

	@Override
	public final void onResponse(Request request, Object response) {
		// The cast holds only if the request parsed its body as QBDataResponse<Channel>, as
		// RecommendPublisherTypeToken describes. Any other response type throws ClassCastException
		// here.
		QBDataResponse<Channel> result = (QBDataResponse<Channel>) response;
		// Whatever getData returns, null included, is handed on unchecked.
		SyncTrigger.setChannel(result.getData());
	}
}
