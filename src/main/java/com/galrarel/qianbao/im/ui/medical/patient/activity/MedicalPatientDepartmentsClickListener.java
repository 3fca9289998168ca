/*
 * Routes clicks on the department screen: the three filter toggles each open their own filter, and
 * a tap on the second list or the list container resets the filters.
 */
package com.galrarel.qianbao.im.ui.medical.patient.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;

/**
 * ================
 * '科室'页面
 * 按钮被点击 事件监听器
 */
final class MedicalPatientDepartmentsClickListener implements View.OnClickListener {

	final MedicalPatientDepartmentsActivity activity;

	MedicalPatientDepartmentsClickListener(MedicalPatientDepartmentsActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		// Click instrumentation receives the view before any branch runs, and ids outside the
		// cases are ignored.
		NBSEventTrace.onClickEvent(view);
		switch (view.getId()) {	
			case R.id.area_check:
				activity.areaButtonClicked();
				break;
				
			case R.id.departments_check:
				activity.departmentsButtonClicked();
				break;
				
			case R.id.synthesize_check:
				activity.synthesizeButtonClicked();
				break;
			
			case R.id.second_select_list:
			case R.id.select_list_linear:
				activity.resetFilters();
				break;
		}
	}

}
