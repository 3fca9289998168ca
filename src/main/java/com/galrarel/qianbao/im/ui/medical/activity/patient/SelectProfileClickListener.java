/*
 * Sends the click to the NBS event tracer and then opens the perfect-profile page from the
 * selection screen.
 */
package com.galrarel.qianbao.im.ui.medical.activity.patient;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class SelectProfileClickListener implements View.OnClickListener {
	SelectProfileClickListener(MedicalSelectProfileActivity activity) {
		this.activity = activity;
	}

	final MedicalSelectProfileActivity activity;

	@Override
	public final void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		MedicalSelectProfileActivity.startPerfectProfile(activity);
	}
}
