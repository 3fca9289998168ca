/*
 * Success handler for buyTicket that closes the waiting dialog buyTicket opened and forwards the
 * result.
 */
package com.galrarel.qianbao.im.ui.cooya.tourism.index;

import com.android.volley.Request;
import com.galrarel.qianbao.im.net.http.QBStringDataModel;

final class BuyListener implements com.android.volley.Response.Listener {
    final TourismIndexApi api;
    final TourismIndexApi.ResultCallback callback;

    BuyListener(TourismIndexApi api, TourismIndexApi.ResultCallback callback) {
        this.api = api;
        this.callback = callback;
    }

    @Override
    public void onResponse(Request request, Object result) {
        QBStringDataModel strResult = (QBStringDataModel)result;
        api.activity.hideWaitingDialog();
        // Unlike CancelListener and PayListener, this passes the whole QBStringDataModel on, not
        // just getData().
        callback.onResult(strResult);
    }
}
