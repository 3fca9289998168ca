/*
 * Fills the department filter from a first-level response, with the same layout as the area
 * filter. A synthetic 'all departments' entry with id "0" leads the list and is the only
 * second-level item, cached under key "0". If the activity holds search data, the first-level
 * department it names is selected, and a non-zero selection then loads that department's second
 * level.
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
 * 科室 正确响应监听器
 */
final class MedicalPatientDepartmentsResponseListener implements Response.Listener {

	final MedicalPatientDepartmentsActivity activity;
	
	MedicalPatientDepartmentsResponseListener(MedicalPatientDepartmentsActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onResponse(Request request, Object obj) {
		DepartmentsParamModel result = (DepartmentsParamModel) obj;
		DepartmentsParamModel.Data allFirstData = new DepartmentsParamModel.Data();
		allFirstData.setName("全部科室");
		allFirstData.setId("0");
		result.getData().add(0, allFirstData);
		activity.firstDeptAdapter.setSelectedPosition(0);
		activity.firstDeptAdapter.setData(result.getData());

		List<DepartmentsParamModel.Data> temp = new ArrayList<DepartmentsParamModel.Data>();
		temp.add(allFirstData);
		activity.secondDeptAdapter.setSelectedPosition(0);
		activity.secondDeptAdapter.setData(temp);
		
		// 『全部科室』本身没有二级科室，这里为其缓存一个同名的二级项
		activity.firstDeptAdapter.getCache().put("0", temp);
		

		if(activity.searchData != null) {
			MedicalPatientDepartmentsActivity.selectById(activity.firstDeptAdapter, activity.searchData.getFirstDeptId());
		}
		
		// Position 0 is the synthetic entry, which already has its cached one-item list, so
		// nothing more is loaded for it.
		if (activity.firstDeptAdapter.getSelectedPosition() != 0) {
			activity.getSecondDepts(activity.firstDeptAdapter.getSelectedPosition(), true);
		}
		
		activity.hideWaitingDialog();
	}

}
