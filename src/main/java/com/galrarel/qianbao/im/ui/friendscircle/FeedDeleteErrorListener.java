/*
 * Error path for deleting a feed: hides the waiting dialog, shows the error, and sends only
 * SessionInvalidError to login.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

import com.galrarel.qianbao.im.net.SessionInvalidError;
import com.galrarel.qianbao.im.utils.Utils;

final class FeedDeleteErrorListener implements com.android.volley.Response.ErrorListener {

    final SnsDetailActivity activity;

    FeedDeleteErrorListener(SnsDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(com.android.volley.Request<?> request, com.android.volley.VolleyError error) {
        // The dialog is hidden first so the error stays visible and the screen usable.
        activity.hideWaitingDialog();
        Utils.showError(activity.mContext, error);
        if (error instanceof SessionInvalidError) {
            activity.skipToLoginActivity();
        }
    }
}
