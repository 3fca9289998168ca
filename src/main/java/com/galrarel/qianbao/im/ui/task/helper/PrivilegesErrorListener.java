package com.galrarel.qianbao.im.ui.task.helper;

import com.galrarel.qianbao.im.utils.Utils;

/**
 * Shows the request error and hides the waiting dialog
 */
final class PrivilegesErrorListener implements com.android.volley.u.a_2 {
    final BaseTaskHelperPayActivity activity;

    /**
     * Holds the activity used for the error context and the waiting dialog.
     */
    PrivilegesErrorListener(BaseTaskHelperPayActivity baseTaskHelperPayActivity) {
        this.activity = baseTaskHelperPayActivity;
    }

    /**
     * Hides the waiting dialog after the error, so a failed privileges load does not leave it
     * open.
     */
    @Override
    public final void onErrorResponse(com.android.volley.q<?> request, com.android.volley.ab error) {
        Utils.showError(activity.mContext, error);
        activity.hideWaitingDialog();
    }
}
