/*
 * Success handler for loadBalance that casts the parsed result to QBDataResponse<AssetsModel>, the
 * type BalanceTypeToken declares, and passes its data on.
 */
package com.galrarel.qianbao.im.ui.cooya.tourism.index;

import com.android.volley.Request;
import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.ui.cooya.model.AssetsModel;

final class BalanceListener implements com.android.volley.Response.Listener {
    final TourismIndexApi api;
    final TourismIndexApi.ResultCallback callback;

    BalanceListener(TourismIndexApi api, TourismIndexApi.ResultCallback callback) {
        this.api = api;
        this.callback = callback;
    }

    @Override
    public void onResponse(Request request, Object result) {
        QBDataResponse<AssetsModel> value = (QBDataResponse<AssetsModel>)result;
        // There is no dialog handling here because loadBalance never shows the waiting dialog.
        callback.onResult(value.getData());
    }
}
