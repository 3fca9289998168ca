/*
 * Main-thread step for a failed load-more: ends the refresh state and shows the error. It then
 * either redirects to login for an invalid session or falls back to the locally cached feeds.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

import com.android.volley.VolleyError;
import com.galrarel.qianbao.im.net.SessionInvalidError;
import com.galrarel.qianbao.im.utils.Utils;

final class LoadMoreErrorTask implements Runnable {
    final LoadMoreErrorListener owner;
    final VolleyError error;

    LoadMoreErrorTask(LoadMoreErrorListener listener, VolleyError volleyError) {
        this.owner = listener;
        this.error = volleyError;
    }

    @Override
    public final void run() {
        this.owner.fragment.pullRefreshList.onRefreshComplete();
        Utils.showError(this.owner.fragment.mContext, this.error);
        if(this.error instanceof SessionInvalidError) {
            this.owner.fragment.skipToLoginActivity();
        } else {
            // Any other error still leaves the list filled from local data.
            this.owner.fragment.loadCachedFeeds();
        }

    }
}
