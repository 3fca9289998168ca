/*
 * Wires the pull gestures of the doctor-info list. Pulling down does nothing, while pulling up
 * asks the activity for more evaluations with loadEvaluateList(false) and then ends the refresh
 * indicator.
 */
package com.galrarel.qianbao.im.ui.medical.patient.activity;

import android.widget.ListView;

import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;

final class DoctorInfoPullRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final MedicalPatientDoctorInfoActivity activity;

    DoctorInfoPullRefreshListener(MedicalPatientDoctorInfoActivity activity) {
        this.activity = activity;
    }

    /**
     * Left empty, so a pull-down gesture reloads nothing.
     */
    public final void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
    }

    public final void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        this.activity.loadEvaluateList(false);
        this.activity.refreshListView.onRefreshComplete();
    }
}
