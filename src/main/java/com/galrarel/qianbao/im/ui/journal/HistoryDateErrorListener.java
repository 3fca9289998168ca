/*
 * Handles a failed request from the history date screen: it calls hideWaitingDialog, ends the
 * pull-to-refresh state, then shows the error to the user.
 */
package com.galrarel.qianbao.im.ui.journal;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.galrarel.qianbao.im.utils.Utils;

final class HistoryDateErrorListener implements Response.ErrorListener {

	final JournalHistoryDateActivity activity;

	HistoryDateErrorListener(final JournalHistoryDateActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onErrorResponse(final Request<?> request,
			final VolleyError error) {
		activity.hideWaitingDialog();
		// Without this, the pull-to-refresh header would stay in its refreshing state after the
		// failure.
		activity.pullToRefresh.onRefreshComplete();
		Utils.showError(activity, error);
	}

}
