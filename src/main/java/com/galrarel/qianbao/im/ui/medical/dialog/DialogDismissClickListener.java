package com.galrarel.qianbao.im.ui.medical.dialog;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * The cancel button closes the dialog without calling the callback.
 */
final class DialogDismissClickListener implements View.OnClickListener {
	final ProblemInputDialog owner;

	DialogDismissClickListener(ProblemInputDialog owner) {
		this.owner = owner;
	}

	public final void onClick(View view) {
		NBSEventTrace.onClickEvent(view);
		this.owner.getDialog().dismiss();
	}
}
