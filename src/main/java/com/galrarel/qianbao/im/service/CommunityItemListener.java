/*
 * Passes the community data from a CommunityItem response on to SyncTrigger.
 */
package com.galrarel.qianbao.im.service;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.logic.friend.SyncTrigger;
import com.galrarel.qianbao.im.model.community.CommunityItem;

final class CommunityItemListener implements Response.Listener {
	final SyncService syncService;

	CommunityItemListener(SyncService syncService) {
		this.syncService = syncService;
	}

	@Override
	public final void onResponse(Request request, Object response) {
		CommunityItem result = (CommunityItem) response;
		// Both the response and its payload must be non-null; otherwise the call is skipped and
		// SyncTrigger is not touched.
		if ((result != null) && (result.getData() != null)) {
			SyncTrigger.setCommunityData(result.getData());
		}
	}
}
