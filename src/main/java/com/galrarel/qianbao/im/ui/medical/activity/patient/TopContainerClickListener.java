/*
 * Opens the doctor details screen for the doctor shown at the top of the evaluation screen, using
 * the user id from doctorInfo, which DoctorInfoResponseListener fills once the doctor reply
 * arrives.
 */
package com.galrarel.qianbao.im.ui.medical.activity.patient;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.ui.medical.activity.MedicalDoctorDetailsActivity;

final class TopContainerClickListener implements View.OnClickListener {
    final MedicalEvaluationActivity activity;

    TopContainerClickListener(MedicalEvaluationActivity medicalEvaluationActivity) {
        this.activity = medicalEvaluationActivity;
    }

    @Override
    public final void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        MedicalDoctorDetailsActivity.start(this.activity, this.activity.doctorInfo.getQbUserId());
    }
}
