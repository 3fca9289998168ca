/*
 * Takes a parsed appointment page for MyAppointmentFragment, records the server's total, hands the
 * rows to onAppointmentsLoaded with the refresh flag it was built with, then ends the refresh.
 */
package com.galrarel.qianbao.im.ui.task.mine;

import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.model.distribution.MyAppointmentItem;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;

final class AppointmentSuccessListener implements com.android.volley.Response.Listener {

    final MyAppointmentFragment fragment;
    final boolean refreshRequested;

    AppointmentSuccessListener(MyAppointmentFragment fragment, boolean refreshRequested) {
        this.fragment = fragment;
        this.refreshRequested = refreshRequested;
    }

    public final void onResponse(com.android.volley.Request request, Object response) {
        QBDataResponse dataResponse = (QBDataResponse) response;
        // A null response skips the update but still ends the refresh below, so the spinner is
        // still stopped.
        if (dataResponse != null) {
            fragment.totalCount = ((MyAppointmentItem) dataResponse.getData()).getTotal();
            fragment.onAppointmentsLoaded(refreshRequested, (MyAppointmentItem) dataResponse.getData());
        }
        fragment.refreshListView.onRefreshComplete();
        // Mode returns to pull-down only after each response.
        fragment.refreshListView.setCurrentMode(PullToRefreshBase.Mode.PULL_FROM_START);
    }
}
