/*
 * Accepts the doctor protocol: it opens the inquiry screen, records the agreement in shared
 * preferences and closes the protocol screen.
 */
package com.galrarel.qianbao.im.ui.medical.activity;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.ui.medical.MedicalUserIndexActivity;
import com.galrarel.qianbao.im.ui.medical.activity.patient.MedicalInquiryActivity;
import com.galrarel.qianbao.im.utils.sharedpreference.SharedPreferencesUtil;

final class DoctorProtocolClickListener implements View.OnClickListener {
	final MedicalDoctorProtocolActivity activity;

	DoctorProtocolClickListener(MedicalDoctorProtocolActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		NBSEventTrace.onClickEvent(view);
		activity.startActivity(new Intent(activity.mContext, MedicalInquiryActivity.class));
		// VALUE_YES is saved under EXTRA_IS_AGREE_PROTOCOL in the EXTRA_MEDICAL_USER store, after
		// the inquiry screen is started and before the protocol screen finishes.
		SharedPreferencesUtil.save(activity.mContext, MedicalUserIndexActivity.EXTRA_MEDICAL_USER, MedicalUserIndexActivity.EXTRA_IS_AGREE_PROTOCOL, MedicalUserIndexActivity.VALUE_YES);
		// Finishing removes the protocol screen from the back stack, so Back from the inquiry
		// screen does not return to it.
		activity.finish();
	}
}
