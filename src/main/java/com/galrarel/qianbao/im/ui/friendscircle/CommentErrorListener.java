/*
 * Handles a failed comment request from SnsCommentActivity: it dismisses the waiting dialog, shows
 * the error, and sends the user to the login screen when the failure is a SessionInvalidError.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

import com.galrarel.qianbao.im.net.SessionInvalidError;
import com.galrarel.qianbao.im.utils.Utils;

final class CommentErrorListener implements com.android.volley.Response.ErrorListener {
    final SnsCommentActivity activity;

    CommentErrorListener(SnsCommentActivity snsCommentActivity) {
        this.activity = snsCommentActivity;
    }

    @Override
    public final void onErrorResponse(com.android.volley.Request<?> request, com.android.volley.VolleyError error) {
        // The dialog is hidden first, so it is gone before the error appears, whatever kind of
        // error arrived.
        this.activity.hideWaitingDialog();
        Utils.showError(this.activity.mContext, error);
        if ((error instanceof SessionInvalidError)) {
            this.activity.skipToLoginActivity();
        }
    }
}
