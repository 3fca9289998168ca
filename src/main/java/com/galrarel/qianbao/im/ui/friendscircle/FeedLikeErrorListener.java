/*
 * Error path for liking a feed: hides the waiting dialog, shows the error, and opens login only
 * for SessionInvalidError.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

import com.galrarel.qianbao.im.net.SessionInvalidError;
import com.galrarel.qianbao.im.utils.Utils;

final class FeedLikeErrorListener implements com.android.volley.Response.ErrorListener {

    final SnsDetailActivity activity;

    FeedLikeErrorListener(SnsDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(com.android.volley.Request<?> request, com.android.volley.VolleyError error) {
        // The dialog is closed before the error is shown, so the message is not hidden behind it.
        activity.hideWaitingDialog();
        Utils.showError(activity.mContext, error);
        if (error instanceof SessionInvalidError) {
            activity.skipToLoginActivity();
        }
    }
}
