/*
 * Turns a group detail JSON response into a GroupDetailResponse via ResponseJsonParser and saves
 * it with SyncService.saveGroupDetail.
 */
package com.galrarel.qianbao.im.service;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.logic.parser.ResponseJsonParser;
import com.galrarel.qianbao.im.model.groupchat.GroupDetailResponse;

import org.json.JSONObject;

final class GroupDetailSyncListener implements Response.Listener {
	final SyncService syncService;

	GroupDetailSyncListener(SyncService syncService) {
		this.syncService = syncService;
	}

	@Override
	public final void onResponse(Request request, Object result) {
		GroupDetailResponse groupDetailResponse = ResponseJsonParser
				.parseGroupDetail((JSONObject) result);
		// A null result from the parser skips the save, so existing group detail is left
		// unchanged.
		if (groupDetailResponse != null) {
			SyncService.saveGroupDetail(groupDetailResponse);
		}
	}
}
