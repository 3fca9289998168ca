package com.galrarel.qianbao.im.ui.medical;

import com.android.volley.q;
import com.android.volley.u;
import com.galrarel.qianbao.im.logic.contact.DoctorInfoDao;
import com.galrarel.qianbao.im.model.medical.doctor.DoctorInfoModel;

/**
 * Caches the doctor's info locally before updating the title.
 */
final class DoctorInfoResponseListener implements u.b_2 {
	
	final MedicalChatActivity activity;
	
	DoctorInfoResponseListener(MedicalChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResponse(q request, Object result) {
		DoctorInfoModel member = ((DoctorInfoModel) result).getData();// 获取接口返回的数据
		DoctorInfoDao.getInstance().saveDoctorInfo(member);
		activity.updateTitle(member);
	}
	
}
