/*
 * Receives one page of journals for the main screen. It clears the waiting dialog and refresh
 * state, then passes the response and its requested page to the static
 * JournalMainActivity.handleListResponse.
 */
package com.galrarel.qianbao.im.ui.journal;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.model.journal.JournalListResponse;

final class MainListResponseListener implements Response.Listener<JournalListResponse> {

	/**
	 * Captured at construction, so each response carries the page it was asked for.
	 */
	final int page;
	final JournalMainActivity activity;

	MainListResponseListener(final JournalMainActivity activity, final int page) {
		this.activity = activity;
		this.page = page;
	}

	@Override
	public final void onResponse(final Request request,
			final JournalListResponse response) {
		activity.hideWaitingDialog();
		activity.pullToRefresh.onRefreshComplete();
		JournalMainActivity.handleListResponse(activity, page, response);
	}

}
