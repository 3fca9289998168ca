package com.galrarel.qianbao.im.ui.medical;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class MedicalIndexDoctorClickListener implements View.OnClickListener {
    final MedicalIndexActivity activity;

    MedicalIndexDoctorClickListener(MedicalIndexActivity medicalIndexActivity) {
        activity = medicalIndexActivity;
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // With no cached doctor info it fetches the info first, and the response listener opens
        // the doctor page and closes this one (ended now, its onDestroy would cancel the fetch);
        // otherwise page 1 opens at once.
        if (MedicalIndexActivity.doctorInfo == null) {
            activity.showWaitingDialog();
            MedicalIndexActivity.queryDoctorInfo(activity, new MedicalIndexSignUpResponseListener(this), activity.mErrorListener);

        } else {
            MedicalIndexActivity.openDoctorPage(activity, 1);
            activity.finish();
        }
    }
}
