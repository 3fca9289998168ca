/*
 * Handles the confirm button of the call-service dialog by dismissing the dialog and then calling
 * the number held in the phone view.
 */
package com.galrarel.qianbao.im.ui.medical.dialog;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class CallConfirmClickListener implements View.OnClickListener {
	CallConfirmClickListener(CallServiceDialog dialog, TextView phoneView) {
		this.dialog = dialog;
		this.phoneView = phoneView;
	}

	final CallServiceDialog dialog;
	final TextView phoneView;

	@Override
	public final void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		dialog.getDialog().dismiss();
		// The number comes from the view's tag, not its shown text. ACTION_CALL dials directly and
		// needs the CALL_PHONE permission.
		Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneView.getTag()));
		dialog.startActivity(intent);
	}
}
