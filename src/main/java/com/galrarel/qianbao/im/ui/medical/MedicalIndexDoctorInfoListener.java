/*
 * Handles the doctor-info response on the index page: it casts the result to DoctorInfoModel,
 * stores its data in the static MedicalIndexActivity.doctorInfo cache, hides the waiting dialog,
 * saves the same data through DoctorInfoDao, then refreshes the index page's doctor UI.
 */
package com.galrarel.qianbao.im.ui.medical;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.logic.contact.DoctorInfoDao;
import com.galrarel.qianbao.im.model.medical.doctor.DoctorInfoModel;

final class MedicalIndexDoctorInfoListener implements Response.Listener {
    final MedicalIndexActivity activity;

    MedicalIndexDoctorInfoListener(MedicalIndexActivity medicalIndexActivity) {
        activity = medicalIndexActivity;
    }

    @Override
    public final void onResponse(Request response, Object result) {
        DoctorInfoModel m = (DoctorInfoModel)result;
        MedicalIndexActivity.doctorInfo = m.getData();
        activity.hideWaitingDialog();

        /* 保存医生信息 */
        DoctorInfoDao.getInstance().saveDoctorInfo(m.getData());
        MedicalIndexActivity.updateDoctorUi(activity);
    }
}
