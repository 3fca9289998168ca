/*
 * Success callback for the doctor info request. It unwraps the reply's data, saves it through
 * DoctorInfoDao and then sets the chat screen's title from it.
 */
package com.galrarel.qianbao.im.ui.medical;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.logic.contact.DoctorInfoDao;
import com.galrarel.qianbao.im.model.medical.doctor.DoctorInfoModel;

final class DoctorInfoResponseListener implements Response.Listener {
	
	final MedicalChatActivity activity;
	
	DoctorInfoResponseListener(MedicalChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResponse(Request request, Object result) {
		// The cast expects the request to have been made with DoctorInfoModel as its result class.
		DoctorInfoModel member = ((DoctorInfoModel) result).getData();// 获取接口返回的数据
		DoctorInfoDao.getInstance().saveDoctorInfo(member);
		activity.updateTitle(member);
	}
	
}
