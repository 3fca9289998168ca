/*
 * Callback for the close-advisory popup. A close opens the patient evaluation screen for the held
 * inquiry model, while a plain dismissal re-adds the chat screen's user info listener.
 */
package com.galrarel.qianbao.im.ui.medical;

import com.galrarel.qianbao.im.model.medical.doctor.MedicalItemModel;
import com.galrarel.qianbao.im.ui.medical.patient.activity.MedicalPatientEvaluationActivity;
import com.galrarel.qianbao.im.ui.medical.patient.advisory.CloseAdvisoryPopup;

final class PatientEvaluationDialogListener implements CloseAdvisoryPopup.CloseAdvisoryCallback {
	
	final MedicalChatActivity activity;
	final MedicalItemModel model;
	
	PatientEvaluationDialogListener(MedicalChatActivity activity,
			MedicalItemModel model) {
		this.activity = activity;
		this.model = model;
	}

	@Override
	public final void onClosed() {
		// The model is captured at construction, so the evaluation uses the item as it was when
		// the popup was set up.
		MedicalPatientEvaluationActivity.startFromItem(activity, model);
	}

	@Override
	public final void onDismissed() {
		activity.addUserInfoListener();
	}
	
}
