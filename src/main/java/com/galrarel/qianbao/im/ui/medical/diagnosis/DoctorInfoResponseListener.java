package com.galrarel.qianbao.im.ui.medical.diagnosis;

import com.galrarel.qianbao.im.model.medical.doctor.DoctorInfoModel;
import com.galrarel.qianbao.im.ui.medical.MedicalIndexActivity;

/**
 * Stores the doctor info and then starts the loads that depend on it.
 */
final class DoctorInfoResponseListener implements
        com.android.volley.Response.Listener {
    final MedicalListFragment owner;

    DoctorInfoResponseListener(
            MedicalListFragment fragment) {
        owner = fragment;
    }

    public final void onResponse(com.android.volley.Request paramq, Object paramObject) {
        DoctorInfoModel doctorInfo = (DoctorInfoModel) paramObject;
        owner.hideWaitingDialog();
        MedicalIndexActivity.doctorInfo = doctorInfo
                .getData();
        owner.loadLocalMessages();
    }
}
