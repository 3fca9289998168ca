/*
 * Main-thread step posted by FeedRefreshErrorListener: stops the pull-to-refresh indicator, shows
 * the refresh error and redirects to login if the session is invalid.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

import com.android.volley.VolleyError;
import com.galrarel.qianbao.im.net.SessionInvalidError;
import com.galrarel.qianbao.im.utils.Utils;

final class ErrorToastTask implements Runnable {
    final FeedRefreshErrorListener owner;
    final VolleyError error;

    ErrorToastTask(FeedRefreshErrorListener listener, VolleyError volleyError) {
        this.owner = listener;
        this.error = volleyError;
    }

    @Override
    public final void run() {
        // Ending the refresh state first keeps the list from spinning while the error is shown.
        this.owner.fragment.pullRefreshList.onRefreshComplete();
        Utils.showError(this.owner.fragment.mContext, this.error);
        if(this.error instanceof SessionInvalidError) {
            this.owner.fragment.skipToLoginActivity();
        }

    }
}
