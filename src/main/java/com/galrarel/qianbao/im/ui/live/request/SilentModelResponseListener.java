/*
 * Success listener attached by LiveRequest.sendModel that ignores the parsed QBDataModel, so
 * callers learn nothing of the result.
 */
package com.galrarel.qianbao.im.ui.live.request;

import com.android.volley.Request;
import com.android.volley.Response;

final class SilentModelResponseListener implements Response.Listener {
    final LiveApi.LiveRequest request;

    SilentModelResponseListener(LiveApi.LiveRequest request) {
        this.request = request;
    }

    @Override
    public void onResponse(Request request, Object response) {
        /**
         * do nothing
         */
    }
}
