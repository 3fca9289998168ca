/*
 * Volley error callback for loading privileges on the pay activity; it shows the error from the
 * activity's context and then closes the waiting dialog.
 */
package com.galrarel.qianbao.im.ui.task.helper;

import com.galrarel.qianbao.im.utils.Utils;

/**
 * Shows the request error and hides the waiting dialog
 */
final class PrivilegesErrorListener implements com.android.volley.Response.ErrorListener {
    final BaseTaskHelperPayActivity activity;

    PrivilegesErrorListener(BaseTaskHelperPayActivity baseTaskHelperPayActivity) {
        this.activity = baseTaskHelperPayActivity;
    }

    @Override
    public final void onErrorResponse(com.android.volley.Request<?> request, com.android.volley.VolleyError error) {
        Utils.showError(activity.mContext, error);
        // Runs after the error is shown so that a failed load does not leave the waiting dialog
        // up.
        activity.hideWaitingDialog();
    }
}
