/*
 * Fills the city list from a response for one province: a synthetic entry with id "0" goes first
 * and is selected, and the list is cached in the province adapter under the key given at
 * construction.
 */
package com.galrarel.qianbao.im.ui.medical.patient.activity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.model.medical.patient.DepartmentsParamModel;

/**
 * ================
 * '科室'页面
 * 市级地区 正确响应监听器
 */
final class MedicalPatientSecondSelectResponseListener implements Response.Listener {

	final MedicalPatientDepartmentsActivity activity;

	/**
	 * This is the key under which the response's list is cached, chosen by the caller that made
	 * the request.
	 */
	final String cacheKey;
	
	MedicalPatientSecondSelectResponseListener(MedicalPatientDepartmentsActivity activity, String cacheKey) {
		super();
		this.activity = activity;
		this.cacheKey = cacheKey;
	}

	@Override
	public final void onResponse(Request request, Object obj) {

		DepartmentsParamModel result = (DepartmentsParamModel) obj;
		DepartmentsParamModel.Data allFirstData = new DepartmentsParamModel.Data();
		allFirstData.setName("全部");
		allFirstData.setId("0");
		result.getData().add(0, allFirstData);
		activity.cityAdapter.setSelectedPosition(0);
		activity.cityAdapter.setData(result.getData());
		activity.provinceAdapter.getCache().put(cacheKey, result.getData());
		
		activity.hideWaitingDialog();
	}

}
