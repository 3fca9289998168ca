/*
 * Handles a successful doctor-info request. It stores the returned doctor on the activity, saves
 * it through DoctorInfoDao, redraws the doctor details and then starts a fresh evaluation load.
 * doctorInfo is assigned first, so both showDoctorInfo and the evaluation load run after the
 * activity holds the new doctor.
 */
package com.galrarel.qianbao.im.ui.medical.patient.activity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.logic.contact.DoctorInfoDao;
import com.galrarel.qianbao.im.model.medical.doctor.DoctorInfoModel;

final class PatientDoctorInfoResponseListener implements Response.Listener {
    final MedicalPatientDoctorInfoActivity activity;

    PatientDoctorInfoResponseListener(MedicalPatientDoctorInfoActivity activity) {
        this.activity = activity;
    }

    public final void onResponse(Request request, Object response) {
        DoctorInfoModel model = (DoctorInfoModel) response;
        this.activity.hideWaitingDialog();
        this.activity.doctorInfo = model.getData();
        DoctorInfoDao.getInstance().saveDoctorInfo(this.activity.doctorInfo);
        this.activity.showDoctorInfo();
        this.activity.loadEvaluateList(true);
    }
}
