/*
 * Volley error handler with no pending key: session-invalid errors add the request to
 * failedRequests and call release, and every other error is ignored.
 */
package com.galrarel.qianbao.im.service;

import com.galrarel.qianbao.im.net.SessionInvalidError;

final class SessionErrorListener implements
        com.android.volley.Response.ErrorListener {
    SessionErrorListener(ChatTargetInfoRequest request) {
        this.request = request;
    }

    public final void onErrorResponse(com.android.volley.Request<?> volleyRequest,
            com.android.volley.VolleyError volleyError) {
        if(volleyError instanceof SessionInvalidError)
        {
            request.failedRequests.add(volleyRequest);
            request.release();
        }
    }

    final ChatTargetInfoRequest request;
}
