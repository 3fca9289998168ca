/*
 * Success handler for loadTop that casts to QBDataResponse<TourismData>, matching
 * TopDataTypeToken, and passes its data to the callback.
 */
package com.galrarel.qianbao.im.ui.cooya.tourism.index;

import com.android.volley.Request;
import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.ui.cooya.model.TourismData;

final class TopListener implements com.android.volley.Response.Listener {
    final TourismIndexApi api;
    final TourismIndexApi.ResultCallback callback;

    TopListener(TourismIndexApi api, TourismIndexApi.ResultCallback callback) {
        this.api = api;
        this.callback = callback;
    }

    @Override
    public void onResponse(Request request, Object result) {
        QBDataResponse<TourismData> value = (QBDataResponse<TourismData>)result;
        // This closes the waiting dialog that loadTop opened before the result reaches the caller.
        api.activity.hideWaitingDialog();
        callback.onResult(value.getData());
    }
}
