/*
 * Reloads sign-up history on every pull of the list, calling loadHistory and then
 * onRefreshComplete, so the pull indicator is dismissed as soon as that call returns.
 */
package com.galrarel.qianbao.im.ui.medical.activity;

import android.widget.ListView;

import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;

/**
 * Pulling in either direction asks for the rows after the last one shown.
 */
final class SignUpHistoryRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final MedicalSignUpHistoryActivity activity;
    SignUpHistoryRefreshListener(MedicalSignUpHistoryActivity medicalSignUpHistoryActivity){activity = medicalSignUpHistoryActivity;}

    @Override
    public final void onPullDownToRefresh(
            PullToRefreshBase<ListView> refreshView) {

        activity.loadHistory();
        activity.pullToRefreshListView.onRefreshComplete();
    }

    @Override
    public final void onPullUpToRefresh(
            PullToRefreshBase<ListView> refreshView) {
        activity.loadHistory();
        activity.pullToRefreshListView.onRefreshComplete();
    }
}
