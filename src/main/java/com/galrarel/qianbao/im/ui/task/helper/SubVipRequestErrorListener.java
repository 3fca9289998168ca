/*
 * Error callback for the subscription request: it shows the Volley error from the activity's
 * context, then hides the waiting dialog.
 */
package com.galrarel.qianbao.im.ui.task.helper;

import com.galrarel.qianbao.im.utils.Utils;

/**
 * Shows the request error and hides the waiting dialog
 */
final class SubVipRequestErrorListener implements com.android.volley.Response.ErrorListener {
    final TaskHelperSubVipActivity activity;

    SubVipRequestErrorListener(TaskHelperSubVipActivity taskHelperSubVipActivity) {
        this.activity = taskHelperSubVipActivity;
    }

    @Override
    public final void onErrorResponse(com.android.volley.Request<?> request, com.android.volley.VolleyError error) {
        Utils.showError(activity.mContext, error);
        // The waiting dialog is dismissed here so it does not stay open after a failed
        // subscription request.
        activity.hideWaitingDialog();
    }
}
