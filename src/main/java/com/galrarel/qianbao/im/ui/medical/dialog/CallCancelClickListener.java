/*
 * Handles the cancel button of the call-service dialog by tracing the click and dismissing the
 * dialog without calling.
 */
package com.galrarel.qianbao.im.ui.medical.dialog;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class CallCancelClickListener implements View.OnClickListener {
	CallCancelClickListener(CallServiceDialog dialog) {
		this.dialog = dialog;
	}

	final CallServiceDialog dialog;

	@Override
	public final void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		dialog.getDialog().dismiss();
	}
}
