package com.galrarel.qianbao.im.ui.medical;

import android.view.View;

import com.galrarel.qianbao.im.ui.medical.patient.activity.MedicalPatientIndexActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * The patient icon of the medical home opens the patient home.
 */
final class MedicalIndexClickListener implements View.OnClickListener {

    final MedicalIndexActivity activity;

    MedicalIndexClickListener(MedicalIndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        MedicalPatientIndexActivity.start(activity);
    }
}
