package com.galrarel.qianbao.im.ui.friendscircle;

import com.galrarel.qianbao.im.net.SessionInvalidError;
import com.galrarel.qianbao.im.utils.Utils;

/**
 * Error handler that acts only on an expired session: it closes this screen and opens login.
 */
final class SessionInvalidFinishListener implements com.android.volley.Response.ErrorListener {

    final SnsDetailActivity activity;

    SessionInvalidFinishListener(SnsDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(com.android.volley.Request<?> request, com.android.volley.VolleyError error){
        // Any other error is ignored here, so the waiting dialog stays up for those.
        if (error instanceof SessionInvalidError) {
            activity.hideWaitingDialog();
            Utils.showError(activity.mContext, error);
            activity.finish();
            if (error instanceof SessionInvalidError) {
                activity.skipToLoginActivity();
            }
        }
    }
}
