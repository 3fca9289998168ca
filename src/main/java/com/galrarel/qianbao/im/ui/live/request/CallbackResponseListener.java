/*
 * Volley success listener attached by LiveRequest.send that hands the parsed response straight to
 * LiveCallback.onSuccess, typed by the class send read from the callback's generic interface.
 */
package com.galrarel.qianbao.im.ui.live.request;

import com.android.volley.Request;
import com.android.volley.Response;

final class CallbackResponseListener implements Response.Listener {
    /**
     * 所属的请求信息
     */
    final LiveApi.LiveRequest request;

    final LiveCallback callback;

    CallbackResponseListener(LiveApi.LiveRequest request, LiveCallback callback) {
        this.request = request;
        this.callback = callback;
    }

    @Override
    public final void onResponse(Request request, Object response) {
        this.callback.onSuccess(response);
    }
}
