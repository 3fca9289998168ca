/*
 * Success handler for payOrder that casts to QBStringDataModel and hands only getData() to the
 * callback.
 */
package com.galrarel.qianbao.im.ui.cooya.tourism.index;

import com.android.volley.Request;
import com.galrarel.qianbao.im.net.http.QBStringDataModel;

final class PayListener implements com.android.volley.Response.Listener {
    final TourismIndexApi api;
    final TourismIndexApi.ResultCallback callback;

    PayListener(TourismIndexApi api, TourismIndexApi.ResultCallback callback) {
        this.api = api;
        this.callback = callback;
    }

    @Override
    public void onResponse(Request request, Object result) {
        QBStringDataModel strResult = (QBStringDataModel)result;
        // There is no dialog to hide because payOrder shows none.
        callback.onResult(strResult.getData());
    }
}
