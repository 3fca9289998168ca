/*
 * Volley success listener for the district request: it unwraps the list response's data and hands
 * it to the caller's callback.
 */
package com.galrarel.qianbao.im.ui.cooya.car;

import com.galrarel.qianbao.im.model.QBListResponse;

final class DistrictsListener implements com.android.volley.Response.Listener {
    final CarWashApi api;
    final CarWashApi.ResultCallback callback;

    DistrictsListener(CarWashApi carWashApi, CarWashApi.ResultCallback resultCallback) {
        this.api = carWashApi;
        this.callback = resultCallback;
    }

    @Override // com.android.volley.Response.Listener
    public final void onResponse(com.android.volley.Request request, Object obj) {
        // The cast relies on the request being parsed with DistrictsTypeToken, which yields
        // QBListResponse.
        QBListResponse response = (QBListResponse) obj;
        this.callback.onResult(response.getData());
    }
}
