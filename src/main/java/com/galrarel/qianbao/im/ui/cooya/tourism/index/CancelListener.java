/*
 * Success handler for cancelOrder that casts to QBStringDataModel, the class cancelOrder requests,
 * and passes only its data to the callback.
 */
package com.galrarel.qianbao.im.ui.cooya.tourism.index;

import com.android.volley.Request;
import com.galrarel.qianbao.im.net.http.QBStringDataModel;

final class CancelListener implements com.android.volley.Response.Listener {
    final TourismIndexApi api;
    final TourismIndexApi.ResultCallback callback;

    CancelListener(TourismIndexApi api, TourismIndexApi.ResultCallback callback) {
        this.api = api;
        this.callback = callback;
    }

    @Override
    public void onResponse(Request request, Object result) {
        QBStringDataModel strResult = (QBStringDataModel)result;
        // No hideWaitingDialog call is needed because cancelOrder opens no dialog.
        callback.onResult(strResult.getData());
    }
}
