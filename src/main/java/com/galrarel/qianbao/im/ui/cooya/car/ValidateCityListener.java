/*
 * Volley success listener for the purchase check: it unwraps a single-object data response and
 * passes it to the caller's callback.
 */
package com.galrarel.qianbao.im.ui.cooya.car;

import com.galrarel.qianbao.im.model.QBDataResponse;

final class ValidateCityListener implements com.android.volley.Response.Listener {
    final CarWashApi api;
    final CarWashApi.ResultCallback callback;

    ValidateCityListener(CarWashApi carWashApi, CarWashApi.ResultCallback resultCallback) {
        this.api = carWashApi;
        this.callback = resultCallback;
    }

    @Override // com.android.volley.Response.Listener
    public final void onResponse(com.android.volley.Request request, Object obj) {
        // The cast relies on the request being parsed with ValidateCityTypeToken, which yields
        // QBDataResponse rather than a list response.
        QBDataResponse response = (QBDataResponse) obj;
        this.callback.onResult(response.getData());
    }
}
