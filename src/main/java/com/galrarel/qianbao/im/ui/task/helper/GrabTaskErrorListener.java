/*
 * Handles a failed load of the grab-task list. It stops the refresh indicator, shows the error and
 * sets the empty view to state 1.
 */
package com.galrarel.qianbao.im.ui.task.helper;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.galrarel.qianbao.im.utils.Utils;

final class GrabTaskErrorListener implements Response.ErrorListener {
    final GrabTaskActivity activity;

    GrabTaskErrorListener(GrabTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(Request<?> request, VolleyError volleyError) {
        // Stopping the refresh first keeps the pull indicator from spinning after the failure.
        activity.refreshListView.onRefreshComplete();
        Utils.showError(activity.mContext, volleyError);
        activity.emptyView.setState(1);
    }
}
