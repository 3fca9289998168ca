/*
 * Handles a failed progress request by ending the pull-to-refresh animation, showing the error
 * through Utils.showError with the activity's context, and putting the empty view into state 1.
 */
package com.galrarel.qianbao.im.ui.task.helper.custom;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.galrarel.qianbao.im.utils.Utils;

final class ProgressErrorListener implements Response.ErrorListener {
    final CustomTaskTotalProgressActivity activity;

    ProgressErrorListener(CustomTaskTotalProgressActivity ctivity) {
        activity = ctivity;
    }

    @Override
    public final void onErrorResponse(Request<?> arg0, VolleyError error) {
        activity.expandList.onRefreshComplete();
        Utils.showError(activity.mContext, error);
        activity.emptyView.setState(1);
    }
}
