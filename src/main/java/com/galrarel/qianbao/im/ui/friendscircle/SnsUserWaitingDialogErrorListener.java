package com.galrarel.qianbao.im.ui.friendscircle;

import com.galrarel.qianbao.im.net.SessionInvalidError;
import com.galrarel.qianbao.im.utils.Utils;

/**
 * Closes the waiting dialog on error; an invalid session also opens login.
 */
final class SnsUserWaitingDialogErrorListener implements com.android.volley.u.a_2 {
    final SnsUserActivity activity;

    SnsUserWaitingDialogErrorListener(SnsUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(com.android.volley.q<?> request, com.android.volley.ab error) {
        activity.hideWaitingDialog();
        Utils.showError(activity.mContext, error);
        if (error instanceof SessionInvalidError) {
            activity.skipToLoginActivity();
        }
    }
}
