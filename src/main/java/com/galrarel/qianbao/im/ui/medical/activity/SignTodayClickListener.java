/*
 * Closes the sign-up screen when the sign panel's button is pressed: the shared
 * MedicalIndexActivity.doctorInfo is marked signed today, RESULT_OK is set, and the activity
 * reached through SignUpResponseListener and SignUpClickListener is finished.
 */
package com.galrarel.qianbao.im.ui.medical.activity;

import android.app.Activity;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.ui.medical.MedicalIndexActivity;

final class SignTodayClickListener implements View.OnClickListener {
    final SignUpResponseListener parent;
    SignTodayClickListener(SignUpResponseListener signUpResponseListener){parent = signUpResponseListener;}

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        MedicalIndexActivity.doctorInfo.setSignToday(true);
        parent.parent.activity.setResult(Activity.RESULT_OK);
        parent.parent.activity.finish();
    }
}
