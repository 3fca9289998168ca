/*
 * Volley success callback for the install-statistic request from AppStatusReceiver; it keeps that
 * receiver and ignores the response.
 */
package com.galrarel.qianbao.im.receiver;

import com.android.volley.Request;
import com.android.volley.Response;

final class InstallStatisticSuccessListener implements
		Response.Listener {
	final AppStatusReceiver receiver;
	InstallStatisticSuccessListener(AppStatusReceiver receiver) {
		this.receiver = receiver;
	}
	@Override
	public final void onResponse(Request request, Object response) {
	}

}
