/*
 * Branches on the cached doctor's sign-in state when clicked: if signed in today it opens the
 * doctor page at tab 0, otherwise it starts the sign-up activity for a result with request code 1.
 * It reaches the index activity through the parent doctor-click listener.
 */
package com.galrarel.qianbao.im.ui.medical;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.ui.medical.activity.MedicalSignUpActivity;

final class MedicalIndexSignTodayClickListener implements View.OnClickListener {
    final MedicalIndexDoctorClickListener parent;

    MedicalIndexSignTodayClickListener(MedicalIndexDoctorClickListener doctorClickListener) {
        parent = doctorClickListener;
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        if (MedicalIndexActivity.doctorInfo.getSignToday()) {
            MedicalIndexActivity.openDoctorPage(parent.activity, 0);
        } else {
            parent.activity.startActivityForResult(new Intent(parent.activity.mContext, MedicalSignUpActivity.class), 1);
        }
    }
}
