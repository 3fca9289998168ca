/*
 * Hands the data of a CommunityNoteItem response to SyncTrigger.setSecondNoteData.
 */
package com.galrarel.qianbao.im.service;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.logic.friend.SyncTrigger;
import com.galrarel.qianbao.im.model.community.CommunityNoteItem;

final class CommunityNoteSaveListener implements Response.Listener {
	final SyncService syncService;

	CommunityNoteSaveListener(SyncService syncService) {
		this.syncService = syncService;
	}

	@Override
	public final void onResponse(Request request, Object response) {
		CommunityNoteItem result = (CommunityNoteItem) response;
		// A null response or a null payload skips the update, so an empty result never overwrites
		// what SyncTrigger holds.
		if ((result != null) && (result.getData() != null)) {
			SyncTrigger.setSecondNoteData(result.getData());
		}
	}
}
