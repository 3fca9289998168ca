/*
 * Confirm-button handler for a bottom dialog on the notify screen. It records the click with the
 * tracing agent, calls markAllNotifyRead on the activity, and then dismisses the dialog.
 */
package com.galrarel.qianbao.im.ui.medical;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.views.BottomDialog;

final class ActivityDismissConfirmClickListener implements View.OnClickListener {
	
	final MedicalNotifyActivity activity;
	final BottomDialog dialog;
	
	ActivityDismissConfirmClickListener(MedicalNotifyActivity activity,
			BottomDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		// The activity acts before the dialog closes, so the dialog is still up while the list
		// changes.
		activity.markAllNotifyRead();
		dialog.dismissDialog();
	}
	
}
