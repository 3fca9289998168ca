package com.galrarel.qianbao.im.ui.medical.patient.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * Opens the full profile of the doctor shown on the evaluation screen.
 */
final class DoctorInfoClickListener implements View.OnClickListener {
    final MedicalPatientEvaluationActivity activity;

    DoctorInfoClickListener(MedicalPatientEvaluationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // Depends on doctorInfo having been filled by the doctor info response; a click before
        // that has no doctor to open.
        MedicalPatientDoctorInfoActivity.start(activity, activity.doctorInfo.getQbUserId());
    }
}
