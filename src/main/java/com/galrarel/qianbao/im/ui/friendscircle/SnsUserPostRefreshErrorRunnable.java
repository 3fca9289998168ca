/*
 * Recovery for a failed post refresh. It drops the request from the activity's pending requests,
 * ends the refresh indicator, shows the error and goes to login on a session error.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

import com.galrarel.qianbao.im.net.SessionInvalidError;
import com.galrarel.qianbao.im.utils.Utils;

final class SnsUserPostRefreshErrorRunnable implements Runnable {
    final SnsUserPostRefreshErrorListener refreshListener;
    final com.android.volley.Request request;
    final com.android.volley.VolleyError error;

    SnsUserPostRefreshErrorRunnable(SnsUserPostRefreshErrorListener listener, com.android.volley.Request request, com.android.volley.VolleyError error) {
        this.refreshListener = listener;
        this.request = request;
        this.error = error;
    }

    @Override
    public final void run() {
        // The request is removed here just as on success, so a failed refresh is no longer held as
        // pending.
        SnsUserActivity.removePendingRequest(refreshListener.activity, request);
        refreshListener.activity.pullRefreshList.onRefreshComplete();
        Utils.showError(refreshListener.activity.mContext, error);
        // Unlike a load-more failure, any other error is only shown and does not trigger a reload.
        if (error instanceof SessionInvalidError) {
            refreshListener.activity.skipToLoginActivity();
        }
    }
}
