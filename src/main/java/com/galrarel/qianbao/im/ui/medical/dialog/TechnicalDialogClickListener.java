/*
 * Dismisses the title dialog and reports the tapped view's text as the "title" value.
 */
package com.galrarel.qianbao.im.ui.medical.dialog;

import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class TechnicalDialogClickListener implements View.OnClickListener {
	TechnicalDialogClickListener(TechnicalDialog technicalDialog) {
		this.dialog = technicalDialog;
	}

	final TechnicalDialog dialog;

	@Override
	public final void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		dialog.getDialog().dismiss();
		// The cast requires every view wired to this handler to be a TextView.
		dialog.listener.onValueSet("title", ((TextView) v).getText().toString());
	}
}
