/*
 * Leaves the registration-success screen for the doctor screen: MedicalDoctorActivity is started
 * and this activity finished, so pressing back from the doctor screen does not return here.
 */
package com.galrarel.qianbao.im.ui.medical.activity;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.ui.medical.MedicalDoctorActivity;

final class RegisterSuccessDoctorClickListener implements View.OnClickListener{
    final MedicalRegisterSuccessActivity activity;
    RegisterSuccessDoctorClickListener(MedicalRegisterSuccessActivity medicalRegisterSuccessActivity){activity = medicalRegisterSuccessActivity;}

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        activity.startActivity(new Intent(activity.mContext, MedicalDoctorActivity.class));
        activity.finish();
    }

}
