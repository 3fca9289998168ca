/*
 * Error callback for the privilege request of TaskHelperSubVipActivity; it reports the failure
 * using the activity's context and then takes down the waiting dialog.
 */
package com.galrarel.qianbao.im.ui.task.helper;

import com.galrarel.qianbao.im.utils.Utils;

/**
 * Shows the request error and hides the waiting dialog
 */
final class SubVipPrivilegeErrorListener implements com.android.volley.Response.ErrorListener {
    final TaskHelperSubVipActivity activity;

    SubVipPrivilegeErrorListener(TaskHelperSubVipActivity taskHelperSubVipActivity) {
        this.activity = taskHelperSubVipActivity;
    }

    @Override
    public final void onErrorResponse(com.android.volley.Request<?> request, com.android.volley.VolleyError error) {
        Utils.showError(activity.mContext, error);
        // Closing the dialog after the report keeps it from staying up after a failed load.
        activity.hideWaitingDialog();
    }
}
