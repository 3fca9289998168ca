/*
 * Volley error handler tied to one pending key: it always frees the key, and on a session-invalid
 * error also adds the request to failedRequests and calls release.
 */
package com.galrarel.qianbao.im.service;

import com.galrarel.qianbao.im.net.SessionInvalidError;

final class ProfileErrorListener implements 
        com.android.volley.Response.ErrorListener {
    ProfileErrorListener(ChatTargetInfoRequest request, String key) {
        this.request = request;
        this.key = key;
    }

    public final void onErrorResponse(com.android.volley.Request<?> volleyRequest,
            com.android.volley.VolleyError volleyError) {
        // Freed before the type check, so every failure, whatever its kind, releases the key.
        request.removePendingKey(this.key);
        if(volleyError instanceof SessionInvalidError)
        {
            // Any other error type stops after the key is freed.
            request.failedRequests.add(volleyRequest);
            request.release();
        }
    }

    final String key;
    final ChatTargetInfoRequest request;
}
