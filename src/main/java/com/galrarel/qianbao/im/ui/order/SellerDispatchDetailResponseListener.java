/*
 * Receives the parsed order detail response for the seller dispatch screen, hides the waiting
 * dialog and passes the response's OrderDetail to the static
 * SellerDispatchActivity.showOrderDetail.
 */
package com.galrarel.qianbao.im.ui.order;

import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.model.order.OrderDetail;

final class SellerDispatchDetailResponseListener implements com.android.volley.Response.Listener {

    final SellerDispatchActivity activity;

    public final void onResponse(com.android.volley.Request request, Object obj) {
        // This unchecked cast relies on the request having been parsed as
        // QBDataResponse<OrderDetail>.
        QBDataResponse<OrderDetail> response = (QBDataResponse<OrderDetail>) obj;

        activity.hideWaitingDialog();
        OrderDetail data = response.getData();
        SellerDispatchActivity.showOrderDetail(activity, data);
    }

    SellerDispatchDetailResponseListener(SellerDispatchActivity activity) {
        this.activity = activity;
    }
}
