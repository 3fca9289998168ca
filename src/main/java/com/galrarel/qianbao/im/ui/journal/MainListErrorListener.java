/*
 * Handles a failed main list request: it hides the waiting dialog and completes the
 * pull-to-refresh before showing the error through Utils.showError.
 */
package com.galrarel.qianbao.im.ui.journal;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.galrarel.qianbao.im.utils.Utils;

final class MainListErrorListener implements Response.ErrorListener {

	final JournalMainActivity activity;

	MainListErrorListener(final JournalMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onErrorResponse(final Request<?> request,
			final VolleyError error) {
		activity.hideWaitingDialog();
		activity.pullToRefresh.onRefreshComplete();
		// The error is shown last, once the list UI is no longer in a loading state.
		Utils.showError(activity, error);
	}

}
