package com.galrarel.qianbao.im.ui.friendscircle;

import com.galrarel.qianbao.im.net.SessionInvalidError;
import com.galrarel.qianbao.im.utils.Utils;

/**
 * Error handler that hides the waiting dialog, shows the error and closes this screen; an expired
 * session also opens login.
 */
final class SessionInvalidFinishListener implements com.android.volley.Response.ErrorListener {

    final SnsDetailActivity activity;

    SessionInvalidFinishListener(SnsDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(com.android.volley.Request<?> request, com.android.volley.VolleyError error){
        activity.hideWaitingDialog();
        Utils.showError(activity.mContext, error);
        activity.finish();
        if (error instanceof SessionInvalidError) {
            activity.skipToLoginActivity();
        }
    }
}
