/*
 * Launches the picture-pick action for a result with the same requestPickImage code as the
 * inquiry's image button, so both views reach the activity's result handling by one path.
 */
package com.galrarel.qianbao.im.ui.medical.activity.patient;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class ProblemImageClickListener implements View.OnClickListener {
    final MedicalInquiryActivity activity;

    ProblemImageClickListener(MedicalInquiryActivity medicalInquiryActivity) {
        this.activity = medicalInquiryActivity;
    }

    @Override
    public final void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        this.activity.startActivityForResult(new Intent("com.galrarel.qianbao.picture.ACTION_PICK"), this.activity.requestPickImage);
    }
}
