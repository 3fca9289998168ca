/*
 * Stores the channel carried by a response into SyncTrigger with no checks, so the payload is
 * assumed to be a QBDataResponse<Channel>.
 */
package com.galrarel.qianbao.im.service;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.logic.friend.SyncTrigger;
import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.model.publisher.Channel;

final class ChannelSaveListener implements Response.Listener {
	final SyncService syncService;

	ChannelSaveListener(SyncService syncService) {
		this.syncService = syncService;
	}

	@Override
	public final void onResponse(Request request, Object response) {
		// A response of any other type fails this cast with a ClassCastException.
		QBDataResponse<Channel> result = (QBDataResponse<Channel>) response;
		SyncTrigger.setChannel(result.getData());
	}
}
