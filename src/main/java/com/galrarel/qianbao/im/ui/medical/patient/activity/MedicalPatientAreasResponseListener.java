/*
 * Fills the area filter from a province response: a synthetic 'all areas' entry with id "0" goes
 * in front of the provinces, and the city list is reset to hold just that entry, with both lists
 * selected at position 0.
 */
package com.galrarel.qianbao.im.ui.medical.patient.activity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.model.medical.patient.DepartmentsParamModel;

import java.util.ArrayList;
import java.util.List;

/**
 * ================
 * '科室'页面
 * 地区 正确响应监听器
 */
final class MedicalPatientAreasResponseListener implements Response.Listener {

	final MedicalPatientDepartmentsActivity activity;
	
	MedicalPatientAreasResponseListener(MedicalPatientDepartmentsActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onResponse(Request request, Object obj) {
		DepartmentsParamModel result = (DepartmentsParamModel) obj;
		DepartmentsParamModel.Data allFirstData = new DepartmentsParamModel.Data();
		allFirstData.setName("全部区域");
		allFirstData.setId("0");
		// The entry is inserted into the response's own list, so adapter position 0 is the
		// synthetic entry and real provinces start at 1.
		result.getData().add(0, allFirstData);
		activity.provinceAdapter.setSelectedPosition(0);
		activity.provinceAdapter.setData(result.getData());

		List<DepartmentsParamModel.Data> temp = new ArrayList<DepartmentsParamModel.Data>();
		temp.add(allFirstData);
		activity.cityAdapter.setSelectedPosition(0);
		activity.cityAdapter.setData(temp);
		
		// 『全部区域』本身没有市级地区，这里为其缓存一个同名的市级项
		activity.provinceAdapter.getCache().put("0", temp);

		activity.hideWaitingDialog();
	}

}
