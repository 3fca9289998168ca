/*
 * Completes the doctor-info fetch started by the doctor-click listener when nothing was cached. It
 * fills the static doctorInfo cache, hides the waiting dialog, saves the data through
 * DoctorInfoDao and refreshes the index UI, then opens the doctor page at tab 1 and finishes the
 * index activity.
 */
package com.galrarel.qianbao.im.ui.medical;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.logic.contact.DoctorInfoDao;
import com.galrarel.qianbao.im.model.medical.doctor.DoctorInfoModel;

final class MedicalIndexSignUpResponseListener implements Response.Listener {
    final MedicalIndexDoctorClickListener parent;

    MedicalIndexSignUpResponseListener(MedicalIndexDoctorClickListener doctorClickListener) {
        parent = doctorClickListener;
    }

    @Override
    public final void onResponse(Request response, Object result) {
        DoctorInfoModel m = (DoctorInfoModel)result;
        MedicalIndexActivity.doctorInfo = m.getData();
        parent.activity.hideWaitingDialog();

        /* 保存医生信息 */
        DoctorInfoDao.getInstance().saveDoctorInfo(m.getData());
        MedicalIndexActivity.updateDoctorUi(parent.activity);
        MedicalIndexActivity.openDoctorPage(parent.activity, 1);
        parent.activity.finish();
    }
}
