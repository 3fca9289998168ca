/*
 * On the UI handler after a topic load fails, refreshes the header and options menu, stops the
 * refresh indicator, shows the error, and goes to login on an invalid session. Unlike the paged
 * error path, it loads no cached feeds.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

import com.galrarel.qianbao.im.net.SessionInvalidError;
import com.galrarel.qianbao.im.utils.Utils;

final class TopicFeedErrorRunnable implements Runnable {

    final com.android.volley.VolleyError error;
    final TopicFeedErrorListener listener;

    TopicFeedErrorRunnable(TopicFeedErrorListener listener, com.android.volley.VolleyError volleyError) {
        super();
        this.listener = listener;
        error = volleyError;
    }

    @Override
    public final void run() {
        SnsTopicFeedActivity.refreshHeader(listener.activity);
        listener.activity.supportInvalidateOptionsMenu();
        listener.activity.refreshListView.onRefreshComplete();
        Utils.showError(listener.activity.mContext, error);
        if (error instanceof SessionInvalidError) {
            listener.activity.skipToLoginActivity();
        }
    }
}
