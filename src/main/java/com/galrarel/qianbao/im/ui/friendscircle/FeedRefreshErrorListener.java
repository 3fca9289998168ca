/*
 * Error path of the pull-down refresh: only the request currently held in refreshRequest is acted
 * on, and its UI work runs through mainHandler as an ErrorToastTask.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

final class FeedRefreshErrorListener implements Response.ErrorListener {
    final SnsFragment fragment;

    FeedRefreshErrorListener(SnsFragment snsFragment) {
        this.fragment = snsFragment;
    }

    @Override
    public final void onErrorResponse(Request<?> request, VolleyError error) {
        // A cancelled or replaced request no longer matches, so its late error is dropped.
        if(this.fragment.refreshRequest == request) {
            SnsFragment.mainHandler.post(new ErrorToastTask(this, error));
        }

    }
}
