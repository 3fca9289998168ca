/*
 * Handles a failed Volley request for the ad-share task list by showing the error on the activity,
 * closing its waiting dialog and ending the list's pull-to-refresh state.
 */
package com.galrarel.qianbao.im.ui.task.helper;

import com.android.volley.VolleyError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.utils.Utils;

final class AdShareErrorListener implements Response.ErrorListener {

    final AdShareTaskListActivity activity;

    AdShareErrorListener(AdShareTaskListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(Request<?> request, VolleyError volleyError) {
        Utils.showError(activity, volleyError);
        activity.hideWaitingDialog();
        activity.pullToRefreshList.onRefreshComplete();
    }

}
