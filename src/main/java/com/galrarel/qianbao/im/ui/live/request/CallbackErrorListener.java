/*
 * Volley error listener attached by LiveRequest.send that forwards each VolleyError unchanged to
 * the caller's LiveCallback.onError, keeping the originating LiveRequest beside the callback.
 */
package com.galrarel.qianbao.im.ui.live.request;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

final class CallbackErrorListener implements Response.ErrorListener {

    /**
     * 所属的请求信息
     */
    final LiveApi.LiveRequest request;

    final LiveCallback callback;

    CallbackErrorListener(LiveApi.LiveRequest request, LiveCallback callback) {
        this.request = request;
        this.callback = callback;
    }

    @Override
    public final void onErrorResponse(Request<?> request, VolleyError error) {
        this.callback.onError(error);
    }
}
