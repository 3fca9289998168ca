/*
 * Requests a verification code, but only when the activity has a phone number and no request is
 * already in flight.
 */
package com.galrarel.qianbao.im.ui.cash;

import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.utils.ShowUtils;

final class SendVerifyCodeClickListener implements View.OnClickListener {
	final VerifyCodeActivity activity;

	SendVerifyCodeClickListener(VerifyCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		if (TextUtils.isEmpty(activity.getPhone())) {
			ShowUtils.showToast(R.string.extract_permission_tips);
			return;
		}
		if(activity.sendingCode) {
			return;
		}
		// The flag is set before the request and cleared by both the success and error listeners,
		// so repeated taps while waiting send only one request.
		activity.sendingCode = true;
		activity.requestVerifyCode();
	}
}
