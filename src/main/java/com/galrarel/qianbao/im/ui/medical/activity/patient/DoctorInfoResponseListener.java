/*
 * Handles the doctor-info reply on the evaluation screen: it closes the waiting dialog, keeps the
 * doctor data on the activity and fills the name, hospital, intro and round avatar views.
 */
package com.galrarel.qianbao.im.ui.medical.activity.patient;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.medical.doctor.DoctorInfoModel;

final class DoctorInfoResponseListener implements Response.Listener {
    final MedicalEvaluationActivity activity;

    DoctorInfoResponseListener(MedicalEvaluationActivity medicalEvaluationActivity) {
        this.activity = medicalEvaluationActivity;
    }

    @Override
    public final void onResponse(Request request, Object obj) {
        DoctorInfoModel doctorInfoModel = (DoctorInfoModel) obj;
        this.activity.hideWaitingDialog();
        // The data is stored on the activity because the submit and top-container listeners later
        // read this doctor's user id from it.
        this.activity.doctorInfo = doctorInfoModel.getData();
        this.activity.doctorName.setText(this.activity.doctorInfo.getName());
        this.activity.doctorHospital.setText(this.activity.doctorInfo.getHospitalName());
        this.activity.doctorIntroduction.setText(this.activity.doctorInfo.getIntro());
        this.activity.doctorImage.setRound(true);
        // The avatar is loaded by URL into the doctor image view, with the default head drawable
        // as its placeholder.
        this.activity.mImageFetcher.loadImage(this.activity.doctorInfo.getHeadImageUrl(), this.activity.doctorImage, R.drawable.login_head_def);
    }
}
