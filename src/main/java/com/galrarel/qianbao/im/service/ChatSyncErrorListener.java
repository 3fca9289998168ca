/*
 * Error callback for a chat sync request that ignores every failure.
 */
package com.galrarel.qianbao.im.service;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

final class ChatSyncErrorListener implements Response.ErrorListener {
	final SyncService syncService;

	ChatSyncErrorListener(SyncService syncService) {
		this.syncService = syncService;
	}

	/**
	 * A failed request changes no state here; nothing is logged or retried.
	 */
	@Override
	public final void onErrorResponse(Request<?> request, VolleyError error) {
	}
}
