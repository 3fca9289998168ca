package com.galrarel.qianbao.im.ui.distribution;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.galrarel.qianbao.im.utils.Utils;

/**
 * Stops the refresh, takes back the page counter of a failed next page and shows the error. The
 * failure view appears only when the list is empty, so rows already loaded stay visible.
 */
final class RecorderErrorListener implements Response.ErrorListener {
    final DistributionTaskRecorderActivity activity;
    RecorderErrorListener(DistributionTaskRecorderActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onErrorResponse(Request<?> request, VolleyError error) {
        activity.pullRefreshList.onRefreshComplete();
        // A failed next page is asked for again on the next pull-up.
        if (activity.pageIndex > 1) {
            activity.pageIndex--;
        }
        Utils.showError(activity.mContext, error);
        if (activity.adapter.getCount() == 0) {
            activity.emptyView.setState(1);
        }
    }
}
