/*
 * Success handler for loadOrderPage that casts to QBListResponse<ScenicOrderModel>, matching
 * OrderPageTypeToken, and delivers the page's data list.
 */
package com.galrarel.qianbao.im.ui.cooya.tourism.index;

import com.android.volley.Request;
import com.galrarel.qianbao.im.model.QBListResponse;
import com.galrarel.qianbao.im.ui.cooya.model.ScenicOrderModel;

final class OrderPageListener implements com.android.volley.Response.Listener {
    final TourismIndexApi api;
    final TourismIndexApi.ResultCallback callback;

    OrderPageListener(TourismIndexApi api, TourismIndexApi.ResultCallback callback) {
        this.api = api;
        this.callback = callback;
    }

    @Override
    public void onResponse(Request request, Object result) {
        QBListResponse<ScenicOrderModel> value = (QBListResponse<ScenicOrderModel>)result;
        // This closes the waiting dialog that loadOrderPage opened before the result reaches the
        // caller.
        api.activity.hideWaitingDialog();
        callback.onResult(value.getData());
    }
}
