/*
 * Success handler for loadAreaProducts that casts the parsed result to
 * QBListResponse<TourismAreaModel> and hands its data to the caller's callback.
 */
package com.galrarel.qianbao.im.ui.cooya.tourism.index;

import com.android.volley.Request;
import com.galrarel.qianbao.im.model.QBListResponse;
import com.galrarel.qianbao.im.ui.cooya.model.TourismAreaModel;

final class AreaProductsListener implements com.android.volley.Response.Listener {
    final TourismIndexApi api;
    final TourismIndexApi.ResultCallback callback;

    AreaProductsListener(TourismIndexApi api, TourismIndexApi.ResultCallback callback) {
        this.api = api;
        this.callback = callback;
    }

    @Override
    public void onResponse(Request request, Object result) {
        // This cast holds only while the request is built with AreaListTypeToken; any other token
        // makes it throw ClassCastException.
        QBListResponse<TourismAreaModel> value = (QBListResponse<TourismAreaModel>)result;
        callback.onResult(value.getData());
    }
}
