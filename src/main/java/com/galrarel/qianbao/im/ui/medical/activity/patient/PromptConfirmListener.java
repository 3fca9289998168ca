/*
 * Reacts to the prompt dialog on the evaluate-success screen: only the confirm button acts,
 * opening the delivery-mind screen for the doctor given at construction, while back and cancel do
 * nothing here.
 */
package com.galrarel.qianbao.im.ui.medical.activity.patient;

import android.content.DialogInterface;
import android.view.View;

import com.galrarel.qianbao.im.model.medical.doctor.DoctorInfoModel;
import com.galrarel.qianbao.im.views.MyPromptDialog;

final class PromptConfirmListener implements MyPromptDialog.ClickListener {
    final MedicalEvaluateSuccessActivity activity;
    /**
     * The doctor is passed unchanged to MedicalDoctorDeliveryMindActivity.start on confirm.
     */
    final DoctorInfoModel model;

    PromptConfirmListener(MedicalEvaluateSuccessActivity medicalEvaluateSuccessActivity, DoctorInfoModel doctorInfoModel) {
        this.activity = medicalEvaluateSuccessActivity;
        this.model = doctorInfoModel;
    }

    @Override
    public final void backKeyClick(DialogInterface dialogInterface) {
    }

    @Override
    public final void cancelButtonClick(View view) {
    }

    @Override
    public final void confirmButtonClick(View view) {
        MedicalDoctorDeliveryMindActivity.start(this.activity, this.model);
    }
}
