/*
 * Completes a successful order submission. The new order id from the response and a trade amount
 * of quantity times unit price form an OrderDetail. The confirm action and order state are then
 * reset, and the order detail screen opens.
 */
package com.galrarel.qianbao.im.ui.order;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.model.order.OrderDetail;
import com.galrarel.qianbao.im.net.http.QBStringDataModel;

final class ConfirmOrderSubmitSuccessListener implements Response.Listener {

    final ConfirmOrderActivity activity;

    ConfirmOrderSubmitSuccessListener(ConfirmOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Request request, Object object) {
        QBStringDataModel response = (QBStringDataModel) object;
        activity.hideWaitingDialog();
        String orderId = response.getData();
        // BigDecimal multiply adds the scales. For example, quantity 3 times unit price 12.50
        // gives "37.50" with no float rounding.
        String tradeAmount = activity.quantity.multiply(activity.unitPrice).toString();
        activity.orderDetail = new OrderDetail(orderId, tradeAmount);
        activity.enableConfirm();
        ConfirmOrderActivity.resetOrderState(activity);
        ConfirmOrderActivity.openOrderDetail(activity, activity.orderDetail);
    }
}
