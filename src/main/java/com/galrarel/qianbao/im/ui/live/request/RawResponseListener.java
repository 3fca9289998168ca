/*
 * Volley success listener attached by LiveRequest.sendJson that hands the parsed response straight
 * to LiveCallback.onSuccess, typed by the class read from the callback.
 */
package com.galrarel.qianbao.im.ui.live.request;

import com.android.volley.Request;
import com.android.volley.Response;

final class RawResponseListener implements Response.Listener {

    /**
     * 所属的请求信息
     */
    final LiveApi.LiveRequest request;

    final LiveCallback callback;

    RawResponseListener(LiveApi.LiveRequest request, LiveCallback callback) {
        this.request = request;
        this.callback = callback;
    }

    @Override
    public final void onResponse(Request request, Object response) {
        this.callback.onSuccess(response);
    }
}
