/*
 * Volley error handler bound to one pending key: each failure frees the key, and a session-invalid
 * failure is also added to failedRequests before release is called.
 */
package com.galrarel.qianbao.im.service;

import com.galrarel.qianbao.im.net.SessionInvalidError;

final class RequestErrorListener implements
        com.android.volley.Response.ErrorListener {
    RequestErrorListener(ChatTargetInfoRequest request, String key) {
        this.request = request;
        this.key = key;
    }

    public final void onErrorResponse(com.android.volley.Request<?> volleyRequest,
            com.android.volley.VolleyError volleyError) {
        // Runs for every error, so the key never stays pending after a failure.
        this.request.removePendingKey(key);
        if(volleyError instanceof SessionInvalidError)
        {
            // Errors of other types end here with only the key freed.
            request.failedRequests.add(volleyRequest);
            request.release();
        }
    }

    final String key;
    final ChatTargetInfoRequest request;
}
