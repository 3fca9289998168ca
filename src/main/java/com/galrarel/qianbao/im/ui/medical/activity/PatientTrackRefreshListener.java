/*
 * Drives the pull-to-refresh list on the patient track screen. Pulling down does nothing. Pulling
 * up asks the activity to load the track list and then ends the refresh indicator.
 */
package com.galrarel.qianbao.im.ui.medical.activity;

import android.widget.ListView;

import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;

final class PatientTrackRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

    final PatientTrackActivity activity;

    PatientTrackRefreshListener(PatientTrackActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
    }

    @Override
    public final void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        this.activity.loadTrackList();
        this.activity.pullToRefreshList.onRefreshComplete();
    }
}
