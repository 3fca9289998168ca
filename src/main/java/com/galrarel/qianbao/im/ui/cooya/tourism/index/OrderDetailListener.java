/*
 * Success handler for loadOrderDetail that casts to QBDataResponse<ScenicOrderModel>, matching
 * OrderDetailTypeToken, then delivers the single order.
 */
package com.galrarel.qianbao.im.ui.cooya.tourism.index;

import com.android.volley.Request;
import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.ui.cooya.model.ScenicOrderModel;

final class OrderDetailListener implements com.android.volley.Response.Listener {
    final TourismIndexApi api;
    final TourismIndexApi.ResultCallback callback;

    OrderDetailListener(TourismIndexApi api, TourismIndexApi.ResultCallback callback) {
        this.api = api;
        this.callback = callback;
    }

    @Override
    public void onResponse(Request request, Object result) {
        QBDataResponse<ScenicOrderModel> value = (QBDataResponse<ScenicOrderModel>)result;
        // The dialog is hidden before the callback runs, so a callback that opens new UI is not
        // covered by the old dialog.
        api.activity.hideWaitingDialog();
        callback.onResult(value.getData());
    }
}
