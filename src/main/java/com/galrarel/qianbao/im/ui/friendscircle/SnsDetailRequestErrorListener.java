/*
 * Generic error path for detail-screen requests: hides the waiting dialog, shows the error, and
 * opens login only for SessionInvalidError, leaving the screen open.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

import com.galrarel.qianbao.im.net.SessionInvalidError;
import com.galrarel.qianbao.im.utils.Utils;

final class SnsDetailRequestErrorListener implements com.android.volley.Response.ErrorListener {

    final SnsDetailActivity activity;

    SnsDetailRequestErrorListener(SnsDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(com.android.volley.Request<?> request, com.android.volley.VolleyError error) {
        // Hidden first so the dialog never stays up after a failed request.
        activity.hideWaitingDialog();
        Utils.showError(activity.mContext, error);
        if (error instanceof SessionInvalidError) {
            activity.skipToLoginActivity();
        }
    }
}
