/*
 * Handles both CommonDialog buttons: the confirm button fires the callback's onConfirm first, and
 * any click, cancel included, then dismisses the dialog.
 */
package com.galrarel.qianbao.im.ui.medical.dialog;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;

final class CommonDialogClickListener implements View.OnClickListener {
	CommonDialogClickListener(CommonDialog dialog) {
		this.dialog = dialog;
	}

	final CommonDialog dialog;

	@Override
	public final void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		if (v.getId() == R.id.btn_confirm) {
			dialog.callback.onConfirm();
		}
		dialog.dialog.dismiss();
	}
}
