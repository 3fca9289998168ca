/*
 * Click handler that records the click with the tracing agent and then only dismisses the given
 * bottom dialog, without calling anything on the notify screen.
 */
package com.galrarel.qianbao.im.ui.medical;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.views.BottomDialog;

final class DismissDialogClickListener implements View.OnClickListener {
	
	final MedicalNotifyActivity activity;
	final BottomDialog dialog;
	
	DismissDialogClickListener(MedicalNotifyActivity activity,
			BottomDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		// No activity method runs here, so the notify list is left as it was.
		dialog.dismissDialog();
	}
	
}
