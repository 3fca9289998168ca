/*
 * Receives the reason picked on CancelOrderRefundReasonActivity and sends the seller cancel-order
 * request for one order. It shows a waiting dialog, builds a JSON body with order, buyer, seller
 * and reason fields, and posts it. CancelOrderResponseListener and CancelOrderErrorListener then
 * read this object's activity and detail to finish the flow.
 */
package com.galrarel.qianbao.im.ui.order;

import com.galrarel.qianbao.im.model.goods.CancelReasonItem;
import com.galrarel.qianbao.im.model.order.OrderDetail;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.net.http.QBStringDataModel;
import com.galrarel.qianbao.im.ui.BaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

final class CancelReasonSelectedListener implements CancelOrderRefundReasonActivity.ReasonCallback {

    final OrderActionDialogs owner;
    final BaseActivity activity;
    final OrderDetail detail;

    CancelReasonSelectedListener(OrderActionDialogs owner, BaseActivity activity, OrderDetail detail) {
        this.owner = owner;
        this.activity = activity;
        this.detail = detail;
    }

    @Override
    public void onReasonSelected(CancelReasonItem reason) {
        // A null reason sends nothing and shows no waiting dialog.
        if (reason != null) {
            activity.showWaitingDialog();
            JSONObject params = new JSONObject();
            // A JSONException only prints its trace, and the request is still sent with whatever
            // fields were added before it.
            try {
                params.put("orderId", detail.getOrderId());
                params.put("buyerId", detail.getBuyerId());
                params.put("sellerId", detail.getSellerId());
                params.put("reasonId", reason.getId());
                params.put("reason", reason.getName());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            activity.getDataFromServer(ServerUrl.URL_SELLER_CANCEL_ORDER, params, QBStringDataModel.class,
                    new CancelOrderResponseListener(this), new CancelOrderErrorListener(this));
        }
    }
}
