/*
 * A Volley error handler that hides the waiting dialog, shows the error, and sends the user to
 * login when the error is a SessionInvalidError.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

import com.galrarel.qianbao.im.net.SessionInvalidError;
import com.galrarel.qianbao.im.utils.Utils;

final class SnsUserDialogErrorListener implements com.android.volley.Response.ErrorListener {
    final SnsUserActivity activity;

    SnsUserDialogErrorListener(SnsUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(com.android.volley.Request<?> request, com.android.volley.VolleyError error) {
        activity.hideWaitingDialog();
        Utils.showError(activity.mContext, error);
        // Other errors only show the message. The dialog is hidden first, so it does not stay open
        // over the login screen.
        if (error instanceof SessionInvalidError) {
            activity.skipToLoginActivity();
        }
    }
}
