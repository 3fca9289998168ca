/*
 * Volley success listener for the city lookup: it casts the response to QBStringDataModel and
 * passes its data to the caller's callback.
 */
package com.galrarel.qianbao.im.ui.cooya.car;

import com.galrarel.qianbao.im.net.http.QBStringDataModel;

final class LocateCityListener implements com.android.volley.Response.Listener {
    final CarWashApi api;
    final CarWashApi.ResultCallback callback;

    LocateCityListener(CarWashApi carWashApi, CarWashApi.ResultCallback resultCallback) {
        this.api = carWashApi;
        this.callback = resultCallback;
    }

    @Override // com.android.volley.Response.Listener
    public final void onResponse(com.android.volley.Request request, Object obj) {
        // The cast matches the QBStringDataModel.class that locateCity passes as the parse target.
        QBStringDataModel response = (QBStringDataModel) obj;
        this.callback.onResult(response.getData());
    }
}
