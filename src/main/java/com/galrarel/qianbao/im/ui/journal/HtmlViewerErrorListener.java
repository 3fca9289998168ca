/*
 * On a failed request from the HTML viewer screen, it hides the waiting dialog and shows the
 * error. Unlike the list listeners, it has no pull-to-refresh view to reset.
 */
package com.galrarel.qianbao.im.ui.journal;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.galrarel.qianbao.im.utils.Utils;

final class HtmlViewerErrorListener implements Response.ErrorListener {

	final JournalHtmlViewerActivity activity;

	HtmlViewerErrorListener(final JournalHtmlViewerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onErrorResponse(final Request<?> request,
			final VolleyError error) {
		activity.hideWaitingDialog();
		Utils.showError(activity, error);
	}

}
