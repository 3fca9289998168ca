/*
 * Connects the inquiry list's pull gestures to getMyInquiryData, with refresh true for pull-down
 * and false for pull-up.
 */
package com.galrarel.qianbao.im.ui.medical.patient.activity;

import android.widget.ListView;

import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;

/**
 * ==========
 * 我的问诊
 * 刷新事件监听器
 */
final class MedicalPatientServiceRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

	final MedicalPatientServiceActivity activity;

	MedicalPatientServiceRefreshListener(MedicalPatientServiceActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.getMyInquiryData(true /**refresh*/);
		// The indicator is finished as soon as the request is made, before any response arrives.
		activity.refreshListView.onRefreshComplete();
	}

	@Override
	public final void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.getMyInquiryData(false /**refresh*/);
		activity.refreshListView.onRefreshComplete();
	};

}
