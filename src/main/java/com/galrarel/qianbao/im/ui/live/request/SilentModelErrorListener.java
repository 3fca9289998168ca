/*
 * Error listener attached by LiveRequest.sendModel. It drops each VolleyError, so a failed
 * fire-and-forget params request gives the caller no signal.
 */
package com.galrarel.qianbao.im.ui.live.request;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

final class SilentModelErrorListener implements Response.ErrorListener {

    final LiveApi.LiveRequest request;

    SilentModelErrorListener(LiveApi.LiveRequest request) {
        this.request = request;
    }

    @Override
    public void onErrorResponse(Request<?> request, VolleyError error) {
        /**
         * do nothing
         */
    }
}
