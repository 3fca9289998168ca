/*
 * Opens the doctor's delivery-mind screen from the doctor details page and passes it the doctor
 * record the activity currently holds.
 */
package com.galrarel.qianbao.im.ui.medical.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.ui.medical.activity.patient.MedicalDoctorDeliveryMindActivity;

final class DoctorDeliveryMindClickListener implements View.OnClickListener {
	final MedicalDoctorDetailsActivity activity;

	DoctorDeliveryMindClickListener(MedicalDoctorDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		// The click goes to the event-trace instrumentation before any navigation, as in the other
		// click listeners here.
		NBSEventTrace.onClickEvent(view);
		// doctorInfo is read when the tap happens, and DoctorInfoResponseListener replaces it when
		// the doctor record arrives.
		MedicalDoctorDeliveryMindActivity.start(activity, activity.doctorInfo);
	}
}
