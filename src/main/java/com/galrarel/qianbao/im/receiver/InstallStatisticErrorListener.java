package com.galrarel.qianbao.im.receiver;

import com.android.volley.ab;
import com.android.volley.q;
import com.android.volley.u;

/**
 * Error listener for the install statistic request; failures are ignored.
 */
final class InstallStatisticErrorListener implements u.a_2 {
	final AppStatusReceiver receiver;
	InstallStatisticErrorListener(AppStatusReceiver receiver) {
		this.receiver = receiver;
	}
	@Override
	public final void onErrorResponse(final q<?> request, final ab e) {
	}

}
