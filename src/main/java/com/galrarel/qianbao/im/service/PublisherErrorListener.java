/*
 * Volley error handler for one pending key: every error frees the key, and a session-invalid error
 * also adds the request to failedRequests and calls release.
 */
package com.galrarel.qianbao.im.service;

import com.galrarel.qianbao.im.net.SessionInvalidError;

final class PublisherErrorListener implements 
        com.android.volley.Response.ErrorListener {
    PublisherErrorListener(ChatTargetInfoRequest request, String key) {
        this.request = request;
        this.key = key;
    }

    public final void onErrorResponse(com.android.volley.Request<?> volleyRequest,
            com.android.volley.VolleyError volleyError) {
        // Done first, so the key is released whatever the error type.
        request.removePendingKey(this.key);
        if(volleyError instanceof SessionInvalidError)
        {
            // Only this error type is recorded; the others end once the key is released.
            request.failedRequests.add(volleyRequest);
            request.release();
        }
    }

    final String key;
    final ChatTargetInfoRequest request;
}
