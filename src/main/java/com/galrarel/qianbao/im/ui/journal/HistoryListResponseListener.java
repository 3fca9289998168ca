/*
 * Receives a successful page of history journals. It clears the waiting dialog and the refresh
 * state, then hands the response to handleListResponse with the page it was requested for.
 */
package com.galrarel.qianbao.im.ui.journal;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.model.journal.JournalListResponse;

final class HistoryListResponseListener implements Response.Listener<JournalListResponse> {

	/**
	 * Fixed when the request is built, so the response is applied to that page whatever
	 * currentPage holds on arrival.
	 */
	final int page;
	final JournalHistoryListActivity activity;

	HistoryListResponseListener(final JournalHistoryListActivity activity,
			final int page) {
		this.activity = activity;
		this.page = page;
	}

	@Override
	public final void onResponse(final Request request,
			final JournalListResponse response) {
		activity.hideWaitingDialog();
		activity.pullToRefresh.onRefreshComplete();
		JournalHistoryListActivity.handleListResponse(activity, page, response);
	}

}
