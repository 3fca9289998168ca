/*
 * Shared click handler for the sex icons; it dismisses the dialog and reports the clicked view's
 * tag as the value for key "sex".
 */
package com.galrarel.qianbao.im.ui.medical.dialog;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class ChooseSexClickListener implements View.OnClickListener {
	ChooseSexClickListener(ChooseSexDialog dialog) {
		this.dialog = dialog;
	}

	final ChooseSexDialog dialog;

	@Override
	public final void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		dialog.getDialog().dismiss();
		dialog.listener.onValueSet("sex", (String) v.getTag());
	}
}
