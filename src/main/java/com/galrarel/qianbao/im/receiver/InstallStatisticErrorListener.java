/*
 * Volley error callback for the install-statistic request built in AppStatusReceiver; it keeps
 * that receiver but does nothing with the error.
 */
package com.galrarel.qianbao.im.receiver;

import com.android.volley.VolleyError;
import com.android.volley.Request;
import com.android.volley.Response;

final class InstallStatisticErrorListener implements Response.ErrorListener {
	final AppStatusReceiver receiver;
	InstallStatisticErrorListener(AppStatusReceiver receiver) {
		this.receiver = receiver;
	}
	@Override
	public final void onErrorResponse(final Request<?> request, final VolleyError e) {
	}

}
