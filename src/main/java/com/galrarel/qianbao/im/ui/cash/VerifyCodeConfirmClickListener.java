/*
 * Submits the entered verification code, or shows a prompt and stops when the field is empty.
 */
package com.galrarel.qianbao.im.ui.cash;

import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.utils.ShowUtils;

final class VerifyCodeConfirmClickListener implements View.OnClickListener {
	final VerifyCodeActivity activity;

	VerifyCodeConfirmClickListener(VerifyCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The click is traced before validation, so rejected taps are recorded too.
		NBSEventTrace.onClickEvent(v);
		if (TextUtils.isEmpty(activity.getVerifyCode())) {
			ShowUtils.showToast(R.string.input_verify_code);
			return;
		}
		activity.sendVerifyCode();
	}
}
