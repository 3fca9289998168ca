package com.galrarel.qianbao.im.ui.task.mine;

import com.galrarel.qianbao.im.utils.Utils;

/**
 * On failure only a refresh shows the error state on the empty view; a failed load-more keeps the
 * rows already shown.
 */
final class AppointmentErrorListener implements com.android.volley.u.a_2 {

    final MyAppointmentFragment fragment;
    final boolean refreshRequested;

    AppointmentErrorListener(MyAppointmentFragment fragment, boolean refreshRequested) {
        this.fragment = fragment;
        this.refreshRequested = refreshRequested;
    }

    public final void onErrorResponse(com.android.volley.q<?> request, com.android.volley.ab error) {
        fragment.refreshListView.onRefreshComplete();
        Utils.showError(fragment.mContext, error);
        if (refreshRequested) {
            fragment.emptyView.setState(1);
        }
    }
}
