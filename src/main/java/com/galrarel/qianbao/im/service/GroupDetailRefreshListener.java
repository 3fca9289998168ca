/*
 * Parses a group detail JSON response with ResponseJsonParser and stores the result through
 * SyncService.saveGroupDetail.
 */
package com.galrarel.qianbao.im.service;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.logic.parser.ResponseJsonParser;
import com.galrarel.qianbao.im.model.groupchat.GroupDetailResponse;

import org.json.JSONObject;

final class GroupDetailRefreshListener implements Response.Listener {
	final SyncService syncService;

	GroupDetailRefreshListener(SyncService syncService) {
		this.syncService = syncService;
	}

	@Override
	public final void onResponse(Request request, Object result) {
		GroupDetailResponse groupDetailResponse = ResponseJsonParser
				.parseGroupDetail((JSONObject) result);
		// When parsing yields null nothing is saved, and the stored group detail stays as it was.
		if (groupDetailResponse != null) {
			SyncService.saveGroupDetail(groupDetailResponse);
		}
	}
}
