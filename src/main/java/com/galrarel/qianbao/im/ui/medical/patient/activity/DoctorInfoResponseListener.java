package com.galrarel.qianbao.im.ui.medical.patient.activity;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.medical.doctor.DoctorInfoModel;

/**
 * Fills the evaluation screen's doctor header once the doctor info request returns.
 */
final class DoctorInfoResponseListener implements com.android.volley.Response.Listener {
    final MedicalPatientEvaluationActivity activity;

    DoctorInfoResponseListener(MedicalPatientEvaluationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(com.android.volley.Request request, Object response) {
        DoctorInfoModel data = (DoctorInfoModel) response;
        activity.hideWaitingDialog();
        // The doctor fields set here are read later by the submit and doctor-info click handlers,
        // so those stay unusable until this response arrives.
        activity.doctorInfo = data.getData();
        activity.doctorNameText.setText(activity.doctorInfo.getName());
        activity.hospitalText.setText(activity.doctorInfo.getHospitalName());
        activity.introText.setText(activity.doctorInfo.getIntro());
        // Round mode is set before the image is fetched so the loaded head image is drawn round;
        // the default head drawable covers a missing image.
        activity.doctorImage.setRound(true);
        activity.mImageFetcher.displayImage(activity.doctorInfo.getHeadImageUrl(), activity.doctorImage, R.drawable.login_head_def);
    }
}
