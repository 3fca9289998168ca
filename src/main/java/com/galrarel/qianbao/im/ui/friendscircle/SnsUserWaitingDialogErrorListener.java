/*
 * A Volley error handler that closes the waiting dialog and shows the error message. Only for a
 * SessionInvalidError does it also move to the login screen.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

import com.galrarel.qianbao.im.net.SessionInvalidError;
import com.galrarel.qianbao.im.utils.Utils;

final class SnsUserWaitingDialogErrorListener implements com.android.volley.Response.ErrorListener {
    final SnsUserActivity activity;

    SnsUserWaitingDialogErrorListener(SnsUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(com.android.volley.Request<?> request, com.android.volley.VolleyError error) {
        activity.hideWaitingDialog();
        Utils.showError(activity.mContext, error);
        // The login redirect comes after showError, so the message is shown before the user
        // leaves.
        if (error instanceof SessionInvalidError) {
            activity.skipToLoginActivity();
        }
    }
}
