/*
 * Error path for deleting a feed from the topic page. It hides the waiting dialog, shows the
 * error, and goes to login only on an invalid session, leaving local data unchanged.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

import com.galrarel.qianbao.im.net.SessionInvalidError;
import com.galrarel.qianbao.im.utils.Utils;

final class TopicDeleteFeedErrorListener implements com.android.volley.Response.ErrorListener {

    final SnsTopicFeedActivity activity;

    TopicDeleteFeedErrorListener(SnsTopicFeedActivity activity) {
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
