/*
 * Success handler for the order detail request: hides the waiting dialog, then passes the
 * response's OrderDetail payload to the activity's showContent.
 */
package com.galrarel.qianbao.im.ui.order;

import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.model.order.OrderDetail;

final class OrderDetailLoadListener implements com.android.volley.Response.Listener {
    final OrderDetailActivity activity;

    OrderDetailLoadListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(com.android.volley.Request response, Object object) {
        QBDataResponse data = (QBDataResponse) object;
        activity.hideWaitingDialog();
        // The cast works only if the response was parsed as a QBDataResponse holding an
        // OrderDetail.
        OrderDetail orderDetail = (OrderDetail) data.getData();
        activity.showContent(orderDetail);
    }
}
