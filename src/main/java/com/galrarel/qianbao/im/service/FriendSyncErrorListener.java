/*
 * Error callback for a friend sync request that ignores every failure.
 */
package com.galrarel.qianbao.im.service;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

final class FriendSyncErrorListener implements Response.ErrorListener {
	final SyncService syncService;

	FriendSyncErrorListener(SyncService syncService) {
		this.syncService = syncService;
	}

	/**
	 * A failed request leaves all state as it was; nothing is logged or retried.
	 */
	@Override
	public final void onErrorResponse(Request<?> request, VolleyError error) {
	}
}
