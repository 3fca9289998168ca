/*
 * Volley error callback for a like request. It dismisses the waiting dialog, shows the error, and
 * sends the user to login on an invalid session. It runs directly, without posting to the UI
 * handler.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

import com.galrarel.qianbao.im.net.SessionInvalidError;
import com.galrarel.qianbao.im.utils.Utils;

final class LikeErrorListener implements com.android.volley.Response.ErrorListener {

    final SnsTopicFeedActivity activity;

    LikeErrorListener(SnsTopicFeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(com.android.volley.Request<?> request, com.android.volley.VolleyError error) {
        activity.hideWaitingDialog();
        Utils.showError(activity.mContext, error);
        if (error instanceof SessionInvalidError)
            activity.skipToLoginActivity();
    }
}
