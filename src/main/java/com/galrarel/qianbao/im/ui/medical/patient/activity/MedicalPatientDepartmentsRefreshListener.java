/*
 * Connects the doctor list's pull gestures to loading: pulling down calls getDoctors with refresh
 * true, and pulling up calls it with refresh false.
 */
package com.galrarel.qianbao.im.ui.medical.patient.activity;

import android.widget.ListView;

import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;

/**
 * ================
 * '科室'页面
 * 刷新事件监听器
 */
final class MedicalPatientDepartmentsRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

	final MedicalPatientDepartmentsActivity activity;

	MedicalPatientDepartmentsRefreshListener(MedicalPatientDepartmentsActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.getDoctors(true /**refresh*/);
		// The pull indicator is finished right after the request is made, not when its response
		// arrives.
		activity.doctorList.onRefreshComplete();
	}

	@Override
	public final void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.getDoctors(false /**refresh*/);
		activity.doctorList.onRefreshComplete();
	}

}
