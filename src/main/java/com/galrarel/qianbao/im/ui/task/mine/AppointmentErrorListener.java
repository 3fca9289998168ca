/*
 * Handles a failed request for MyAppointmentFragment: it ends the refresh and shows the error, and
 * only for a pull-down reload also puts the empty view into state 1.
 */
package com.galrarel.qianbao.im.ui.task.mine;

import com.galrarel.qianbao.im.utils.Utils;

final class AppointmentErrorListener implements com.android.volley.Response.ErrorListener {

    final MyAppointmentFragment fragment;
    final boolean refreshRequested;

    AppointmentErrorListener(MyAppointmentFragment fragment, boolean refreshRequested) {
        this.fragment = fragment;
        this.refreshRequested = refreshRequested;
    }

    public final void onErrorResponse(com.android.volley.Request<?> request, com.android.volley.VolleyError error) {
        fragment.refreshListView.onRefreshComplete();
        Utils.showError(fragment.mContext, error);
        // A failed load-more leaves the rows already shown untouched.
        if (refreshRequested) {
            fragment.emptyView.setState(1);
        }
    }
}
