/*
 * Drives the pull-to-refresh list on the patients screen. Pulling down does nothing. Pulling up
 * asks the activity to load the next page of patients and then ends the refresh indicator.
 */
package com.galrarel.qianbao.im.ui.medical.activity;

import android.widget.ListView;

import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;

final class MyPatientsRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

    final MyPatientsActivity activity;

    MyPatientsRefreshListener(MyPatientsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
    }

    @Override
    public final void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.loadPatients();
        this.activity.pullToRefreshList.onRefreshComplete();
    }
}
