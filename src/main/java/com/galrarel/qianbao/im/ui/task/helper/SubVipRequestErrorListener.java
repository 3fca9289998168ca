package com.galrarel.qianbao.im.ui.task.helper;

import com.galrarel.qianbao.im.utils.Utils;

/**
 * Shows the request error and hides the waiting dialog
 */
final class SubVipRequestErrorListener implements com.android.volley.u.a_2 {
    final TaskHelperSubVipActivity activity;

    /**
     * Holds the activity used for the error context and for hiding its waiting dialog.
     */
    SubVipRequestErrorListener(TaskHelperSubVipActivity taskHelperSubVipActivity) {
        this.activity = taskHelperSubVipActivity;
    }

    /**
     * Shows the error, then hides the waiting dialog so a failed request does not leave it open.
     */
    @Override
    public final void onErrorResponse(com.android.volley.q<?> request, com.android.volley.ab error) {
        Utils.showError(activity.mContext, error);
        activity.hideWaitingDialog();
    }
}
