/*
 * Forwards a community note response's data to SyncTrigger.setNoteData together with a fixed flag
 * value of 1.
 */
package com.galrarel.qianbao.im.service;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.logic.friend.SyncTrigger;
import com.galrarel.qianbao.im.model.community.CommunityNoteItem;

final class CommunityNoteSaveWithFlagListener implements Response.Listener {
	final SyncService syncService;

	CommunityNoteSaveWithFlagListener(SyncService syncService) {
		this.syncService = syncService;
	}

	@Override
	public final void onResponse(Request request, Object response) {
		CommunityNoteItem result = (CommunityNoteItem) response;
		// Skips the update when the response or its data is null, leaving SyncTrigger untouched.
		if ((result != null) && (result.getData() != null)) {
			SyncTrigger.setNoteData(result.getData(), 1);
		}
	}
}
