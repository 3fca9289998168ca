/*
 * Pages the doctor's evaluation list: pulling up asks the activity for more evaluations, and
 * pulling down is ignored.
 */
package com.galrarel.qianbao.im.ui.medical.activity;

import android.widget.ListView;

import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;

final class DoctorDetailsRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
	final MedicalDoctorDetailsActivity activity;

	DoctorDetailsRefreshListener(MedicalDoctorDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

	}

	@Override
	public final void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.loadEvaluations();
		// The refresh indicator is reset right after loadEvaluations returns, not from the
		// response listener that applies the page.
		activity.refreshListView.onRefreshComplete();
	}
}
