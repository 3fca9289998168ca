/*
 * After a toggle request succeeds, it hides the waiting dialog, flips the activity's viewMode
 * between 1 and 0, and rebuilds the options menu so it reflects the new mode.
 */
package com.galrarel.qianbao.im.ui.journal;

import com.android.volley.Request;
import com.android.volley.Response;

final class HtmlViewerToggleListener implements Response.Listener<Object> {

	final JournalHtmlViewerActivity activity;

	HtmlViewerToggleListener(final JournalHtmlViewerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResponse(final Request request, final Object response) {
		activity.hideWaitingDialog();

		// flip the state between 1 and 0 once the request succeeded
		if (activity.viewMode == 1) {
			activity.viewMode = 0;
		} else {
			// Any value other than 1 ends up as 1.
			activity.viewMode = 1;
		}

		activity.supportInvalidateOptionsMenu();
	}
}
