/*
 * Failure handler for the appointment list request: it ends the pull-to-refresh animation, shows
 * the Volley error through Utils.showError and switches the empty view to state 1.
 */
package com.galrarel.qianbao.im.ui.task.helper;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.galrarel.qianbao.im.utils.Utils;

final class AppointListErrorListener implements Response.ErrorListener {

    final AppointListFragment fragment;

    AppointListErrorListener(AppointListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onErrorResponse(Request<?> request, VolleyError ex) {
        fragment.pullListView.onRefreshComplete();
        Utils.showError(fragment.mContext, ex);
        fragment.emptyView.setState(1);
    }

}
