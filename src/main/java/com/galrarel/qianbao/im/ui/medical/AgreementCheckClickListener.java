/*
 * Flips the register screen's agreement check box on each click: a checked box becomes unchecked
 * and an unchecked one becomes checked.
 */
package com.galrarel.qianbao.im.ui.medical;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class AgreementCheckClickListener implements View.OnClickListener {

	final MedicalRegisterActivity activity;

	AgreementCheckClickListener(MedicalRegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		// The state is read at click time, so repeated taps keep alternating.
		if (activity.agreeCheckBox.isChecked()) {
			activity.agreeCheckBox.setChecked(false);
		} else {
			activity.agreeCheckBox.setChecked(true);
		}
	}

}
