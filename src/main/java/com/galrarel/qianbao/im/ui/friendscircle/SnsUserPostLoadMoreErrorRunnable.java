/*
 * Recovery for a failed load-more. It ends the list's refresh indicator and shows the error. It
 * then either sends the user to login on a session error or reloads the user's posts.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

import com.galrarel.qianbao.im.net.SessionInvalidError;
import com.galrarel.qianbao.im.utils.Utils;

final class SnsUserPostLoadMoreErrorRunnable implements Runnable {
    final SnsUserPostLoadMoreErrorListener listener;
    final com.android.volley.VolleyError error;

    SnsUserPostLoadMoreErrorRunnable(SnsUserPostLoadMoreErrorListener listener, com.android.volley.VolleyError error) {
        this.listener = listener;
        this.error = error;
    }

    @Override
    public final void run() {
        listener.activity.pullRefreshList.onRefreshComplete();
        Utils.showError(listener.activity.mContext, error);
        if (error instanceof SessionInvalidError) {
            listener.activity.skipToLoginActivity();
        } else {
            // Any other error calls loadUserPosts, the same call a pull from the start makes in
            // SnsUserPullEventListener.
            SnsUserActivity.loadUserPosts(listener.activity);
        }
    }
}
