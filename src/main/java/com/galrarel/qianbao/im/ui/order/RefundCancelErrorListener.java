/*
 * Handles a failed cancel request: it hides the waiting dialog, shows the error, and sends the
 * user to the login screen when the error is a SessionInvalidError.
 */
package com.galrarel.qianbao.im.ui.order;

import com.android.volley.VolleyError;
import com.galrarel.qianbao.im.net.SessionInvalidError;
import com.galrarel.qianbao.im.utils.Utils;

final class RefundCancelErrorListener implements com.android.volley.Response.ErrorListener {

    final RefundRecordActivity activity;

    public final void onErrorResponse(com.android.volley.Request<?> request, VolleyError volleyerror) {
        activity.hideWaitingDialog();
        Utils.showError(activity.mContext, volleyerror);
        if (volleyerror instanceof SessionInvalidError) {
            activity.skipToLoginActivity();
        }
    }

    RefundCancelErrorListener(RefundRecordActivity recordActivity) {
        activity = recordActivity;
    }
}
