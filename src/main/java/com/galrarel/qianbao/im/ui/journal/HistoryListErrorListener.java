/*
 * Handles a failed history list request: it hides the waiting dialog, completes the
 * pull-to-refresh, and passes the VolleyError to Utils.showError with the activity as context.
 */
package com.galrarel.qianbao.im.ui.journal;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.galrarel.qianbao.im.utils.Utils;

final class HistoryListErrorListener implements Response.ErrorListener {

	final JournalHistoryListActivity activity;

	HistoryListErrorListener(final JournalHistoryListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onErrorResponse(final Request<?> request,
			final VolleyError error) {
		activity.hideWaitingDialog();
		activity.pullToRefresh.onRefreshComplete();
		// The error is shown only after the UI is reset.
		Utils.showError(activity, error);
	}
}
