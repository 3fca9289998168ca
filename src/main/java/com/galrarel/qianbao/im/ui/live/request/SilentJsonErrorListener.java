/*
 * Error listener attached by LiveRequest.sendJsonBody. It drops each VolleyError, so a failed
 * fire-and-forget JSON-body request gives the caller no signal.
 */
package com.galrarel.qianbao.im.ui.live.request;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

final class SilentJsonErrorListener implements Response.ErrorListener {
    final LiveApi.LiveRequest request;

    SilentJsonErrorListener(LiveApi.LiveRequest request) {
        this.request = request;
    }

    @Override
    public void onErrorResponse(Request<?> request, VolleyError error) {
        /**
         * do nothing
         */
    }
}
