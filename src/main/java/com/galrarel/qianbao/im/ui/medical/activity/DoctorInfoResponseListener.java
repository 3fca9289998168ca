/*
 * Handles the doctor record response in this order: store the record on the activity, cache it
 * through DoctorInfoDao, draw the header, start loading evaluations, then attach the list adapter.
 */
package com.galrarel.qianbao.im.ui.medical.activity;

import com.galrarel.qianbao.im.logic.contact.DoctorInfoDao;
import com.galrarel.qianbao.im.model.medical.doctor.DoctorInfoModel;

final class DoctorInfoResponseListener implements com.android.volley.Response.Listener {
	final MedicalDoctorDetailsActivity activity;

	DoctorInfoResponseListener(MedicalDoctorDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResponse(com.android.volley.Request request, Object resultModel) {
		DoctorInfoModel result = (DoctorInfoModel) resultModel;
		// The waiting dialog is hidden first, so it is already closed even if a later step throws.
		activity.hideWaitingDialog();
		activity.doctorInfo = result.getData();
		DoctorInfoDao.getInstance().saveDoctorInfo(activity.doctorInfo);
		activity.showDoctorHeader();
		activity.loadEvaluations();
		activity.listView.setAdapter(activity.adapter);
	}
}
