/*
 * Handles the doctor screen's ask button: it records the click for tracing, reports a fixed event
 * label, opens the patient index page from the doctor activity's context, then finishes the doctor
 * activity.
 */
package com.galrarel.qianbao.im.ui.medical;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.ui.medical.upload.EventReporter;
import com.galrarel.qianbao.im.ui.medical.patient.activity.MedicalPatientIndexActivity;

final class MedicalDoctorAskListener implements View.OnClickListener {

    final MedicalDoctorActivity activity;

    MedicalDoctorAskListener(MedicalDoctorActivity medicalDoctorActivity) {
        activity = medicalDoctorActivity;
    }

    @Override
    public final void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        EventReporter.reportClick("我要问医按钮");
        MedicalPatientIndexActivity.start(activity.mContext);
        // Runs after the start call, so the doctor page is closed and Back from the patient page
        // does not return to it.
        activity.finish();
    }

}
