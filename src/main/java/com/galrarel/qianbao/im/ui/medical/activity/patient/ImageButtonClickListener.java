/*
 * Starts the app's picture-pick action for a result, tagged with the inquiry activity's
 * requestPickImage code so the activity can recognise the reply in its result handling.
 */
package com.galrarel.qianbao.im.ui.medical.activity.patient;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class ImageButtonClickListener implements View.OnClickListener {
    final MedicalInquiryActivity activity;

    ImageButtonClickListener(MedicalInquiryActivity medicalInquiryActivity) {
        this.activity = medicalInquiryActivity;
    }

    @Override
    public final void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        this.activity.startActivityForResult(new Intent("com.galrarel.qianbao.picture.ACTION_PICK"), this.activity.requestPickImage);
    }
}
