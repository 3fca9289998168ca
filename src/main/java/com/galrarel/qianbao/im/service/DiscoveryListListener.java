/*
 * Stores the discovery list from a QBDataResponse into SyncTrigger without inspecting it.
 */
package com.galrarel.qianbao.im.service;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.logic.friend.SyncTrigger;
import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.model.goods.DiscoveryList;

final class DiscoveryListListener implements Response.Listener {
	final SyncService syncService;

	DiscoveryListListener(SyncService syncService) {
		this.syncService = syncService;
	}

	@Override
	public final void onResponse(Request request, Object response) {
		QBDataResponse<DiscoveryList> result = (QBDataResponse<DiscoveryList>) response;
		// Unlike the community listeners there is no null check: a null response throws here,
		// while a null payload is passed on to SyncTrigger as is.
		SyncTrigger.setDiscoveryList(result.getData());
	}
}
