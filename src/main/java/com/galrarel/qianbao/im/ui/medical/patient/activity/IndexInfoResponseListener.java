package com.galrarel.qianbao.im.ui.medical.patient.activity;

import com.galrarel.qianbao.im.model.medical.patient.IndexInfoModel;

/**
 * Fills the index screen from the index response.
 */
final class IndexInfoResponseListener implements com.android.volley.Response.Listener {
    final MedicalPatientIndexActivity activity;

    IndexInfoResponseListener(MedicalPatientIndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(com.android.volley.Request request, Object response) {
        IndexInfoModel data = (IndexInfoModel) response;
        activity.hideWaitingDialog();
        IndexInfoModel.Data indexData = data.getData();
        MedicalPatientIndexActivity.setDoctorCount(activity, indexData.getDoctorCount());
        activity.departmentAdapter.setDepartments(indexData.getDepartmentList());
        activity.recommendAdapter.setDoctors(indexData.getDoctorList());
        // Scrolls to the top after the adapters refill, since new content can leave the view
        // mid-page.
        activity.scrollView.scrollTo(0, 0);
    }
}
