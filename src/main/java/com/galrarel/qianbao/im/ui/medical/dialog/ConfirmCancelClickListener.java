/*
 * Handles the cancel button of the accept-diagnosis dialog by tracing the click and dismissing the
 * dialog without sending a request.
 */
package com.galrarel.qianbao.im.ui.medical.dialog;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class ConfirmCancelClickListener implements View.OnClickListener {
	ConfirmCancelClickListener(ConfirmDiagnosisDialog dialog) {
		this.dialog = dialog;
	}

	final ConfirmDiagnosisDialog dialog;

	@Override
	public final void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		dialog.dismiss();
	}
}
