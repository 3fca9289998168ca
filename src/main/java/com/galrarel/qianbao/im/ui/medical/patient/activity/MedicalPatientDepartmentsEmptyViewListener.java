/*
 * Retries the doctor list from the department screen's empty view: the load-failed and no-data
 * buttons both call getDoctors with refresh set to true, so they behave the same.
 */
package com.galrarel.qianbao.im.ui.medical.patient.activity;

import android.view.View;

import com.galrarel.qianbao.im.views.EmptyViewLayout;

/**
 * ================
 * '科室'页面
 * 空页面按钮事件监听器
 */
final class MedicalPatientDepartmentsEmptyViewListener implements EmptyViewLayout.ButtonClickListener {

	final MedicalPatientDepartmentsActivity activity;

	MedicalPatientDepartmentsEmptyViewListener(MedicalPatientDepartmentsActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void loadFailClickListener(View view) {
		activity.getDoctors(true /**refresh*/);
	}

	@Override
	public final void noDataClickListener(View view) {
		activity.getDoctors(true /**refresh*/);
	}

}
