/*
 * Click handler for the clear-all button of a bottom dialog on the notify screen. It records the
 * click, asks the activity to clear its notifications, and then dismisses the dialog.
 */
package com.galrarel.qianbao.im.ui.medical;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.views.BottomDialog;

final class ClearAllNotifyClickListener implements View.OnClickListener {

	final MedicalNotifyActivity activity;
	final BottomDialog dialog;
	
	ClearAllNotifyClickListener(MedicalNotifyActivity activity,
			BottomDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		// Clearing runs before the dismissal, while the dialog is still showing.
		activity.clearAllNotify();
		dialog.dismissDialog();
	}
	
}
