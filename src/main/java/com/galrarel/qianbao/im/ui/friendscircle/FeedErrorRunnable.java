/*
 * On the UI handler, ends the pull-to-refresh indicator and shows the error, then either sends the
 * user to login on an invalid session or falls back to cached feeds.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

import com.galrarel.qianbao.im.net.SessionInvalidError;
import com.galrarel.qianbao.im.utils.Utils;

// 处理请求出错时的情况
final class FeedErrorRunnable implements Runnable {

    final com.android.volley.VolleyError error;
    final FeedErrorListener listener;

    FeedErrorRunnable(FeedErrorListener listener, com.android.volley.VolleyError volleyError) {
        this.listener = listener;
        error = volleyError;
    }

    @Override
    public final void run() {
        listener.activity.refreshListView.onRefreshComplete();
        Utils.showError(listener.activity.mContext, error);
        // Only errors other than an invalid session fall back to the cached feeds.
        if (error instanceof SessionInvalidError) {
            listener.activity.skipToLoginActivity();
        } else {
            listener.activity.loadCachedFeeds();

        }
    }
}
