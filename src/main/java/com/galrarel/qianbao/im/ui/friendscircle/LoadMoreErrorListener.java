/*
 * Error path of load-more: it acts only when the failed request is still the fragment's
 * loadMoreRequest, so cancelled or replaced requests are ignored, and it does its UI work on
 * mainHandler.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

final class LoadMoreErrorListener implements Response.ErrorListener {
    final SnsFragment fragment;

    LoadMoreErrorListener(SnsFragment snsFragment) {
        this.fragment = snsFragment;
    }

    @Override
    public final void onErrorResponse(Request<?> request, VolleyError error) {
        if(this.fragment.loadMoreRequest == request) {
            SnsFragment.mainHandler.post(new LoadMoreErrorTask(this, error));
        }

    }
}
