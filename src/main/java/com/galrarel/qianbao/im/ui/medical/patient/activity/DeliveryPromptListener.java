package com.galrarel.qianbao.im.ui.medical.patient.activity;

import android.content.DialogInterface;
import android.view.View;

import com.galrarel.qianbao.im.model.medical.doctor.DoctorInfoModel;
import com.galrarel.qianbao.im.views.MyPromptDialog;

/**
 * Prompt shown after an evaluation succeeds. Only confirm acts: it opens the delivery-mind screen
 * for the same doctor; cancel and the back key do nothing here.
 */
final class DeliveryPromptListener implements MyPromptDialog.ClickListener {
    final MedicalPatientEvaluateSuccessActivity activity;

    final DoctorInfoModel doctorModel;

    DeliveryPromptListener(MedicalPatientEvaluateSuccessActivity activity, DoctorInfoModel doctorModel) {
        this.activity = activity;
        this.doctorModel = doctorModel;
    }

    @Override
    public void confirmButtonClick(View v) {
        MedicalPatientDeliveryMindActivity.start(activity, doctorModel, null);
    }

    @Override public void cancelButtonClick(View v) {}

    @Override public void backKeyClick(DialogInterface dialog) {}
}
