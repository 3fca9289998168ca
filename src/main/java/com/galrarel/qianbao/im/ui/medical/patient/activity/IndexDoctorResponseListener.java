package com.galrarel.qianbao.im.ui.medical.patient.activity;

import com.galrarel.qianbao.im.logic.contact.DoctorInfoDao;
import com.galrarel.qianbao.im.model.medical.doctor.DoctorInfoModel;
import com.galrarel.qianbao.im.ui.medical.MedicalIndexActivity;

/**
 * After the doctor info loads, caches it both statically and in the DAO, opens the doctor page and
 * closes this screen.
 */
final class IndexDoctorResponseListener implements com.android.volley.Response.Listener {
    final MedicalPatientIndexActivity activity;

    IndexDoctorResponseListener(MedicalPatientIndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(com.android.volley.Request request, Object response) {
        DoctorInfoModel data = (DoctorInfoModel) response;
        MedicalIndexActivity.doctorInfo = data.getData();
        activity.hideWaitingDialog();
        DoctorInfoDao.getInstance().saveDoctorInfo(data.getData());
        MedicalIndexActivity.openDoctorPage(activity, 1);
        activity.finish();
    }
}
