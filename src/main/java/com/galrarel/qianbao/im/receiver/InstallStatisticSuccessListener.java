package com.galrarel.qianbao.im.receiver;

import com.android.volley.q;
import com.android.volley.u;

/**
 * Success listener for the install statistic request; it ignores the response.
 */
final class InstallStatisticSuccessListener implements
		u.b_2 {
	final AppStatusReceiver receiver;
	InstallStatisticSuccessListener(AppStatusReceiver receiver) {
		this.receiver = receiver;
	}
	@Override
	public final void onResponse(q request, Object response) {
	}

}
