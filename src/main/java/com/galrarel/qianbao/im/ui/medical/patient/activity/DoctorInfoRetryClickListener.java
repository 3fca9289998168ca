/*
 * Both buttons of the doctor-info empty view, load-failed and no-data, call
 * loadEvaluateList(true). EvaluateListResponseListener treats that call as a refresh and replaces
 * the shown evaluations.
 */
package com.galrarel.qianbao.im.ui.medical.patient.activity;

import android.view.View;

import com.galrarel.qianbao.im.views.EmptyViewLayout;

final class DoctorInfoRetryClickListener implements EmptyViewLayout.ButtonClickListener {
    final MedicalPatientDoctorInfoActivity activity;

    DoctorInfoRetryClickListener(MedicalPatientDoctorInfoActivity activity) {
        this.activity = activity;
    }

    public final void loadFailClickListener(View v) {
        this.activity.loadEvaluateList(true);
    }

    public final void noDataClickListener(View v) {
        this.activity.loadEvaluateList(true);
    }
}
