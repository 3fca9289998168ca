/*
 * Volley error handler for one pending key: the key is freed on any error, and session-invalid
 * errors also put the request in failedRequests and call release.
 */
package com.galrarel.qianbao.im.service;

import com.galrarel.qianbao.im.net.SessionInvalidError;

final class SearchErrorListener implements 
        com.android.volley.Response.ErrorListener {
    SearchErrorListener(ChatTargetInfoRequest request, String key) {
        this.request = request;
        this.key = key;
    }

    public final void onErrorResponse(com.android.volley.Request<?> volleyRequest,
            com.android.volley.VolleyError volleyError) {
        // Comes before the type check, so all failures free the key.
        request.removePendingKey(this.key);
        if(volleyError instanceof SessionInvalidError)
        {
            // Only session-invalid errors reach failedRequests; the rest are dropped after freeing
            // the key.
            request.failedRequests.add(volleyRequest);
            request.release();
        }
    }

    final String key;
    final ChatTargetInfoRequest request;
}
