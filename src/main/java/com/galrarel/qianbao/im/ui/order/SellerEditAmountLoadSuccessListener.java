/*
 * Handles the loaded order for the amount-editing screen. It closes the waiting dialog, takes the
 * OrderDetail out of the QBDataResponse, and fills the screen with showOrderInfo followed by
 * initAmounts.
 */
package com.galrarel.qianbao.im.ui.order;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.model.order.OrderDetail;

/**
 * Stores the loaded order first, because showOrderInfo and initAmounts read it.
 */
final class SellerEditAmountLoadSuccessListener implements Response.Listener {

    final SellerEditAmountActivity activity;

    SellerEditAmountLoadSuccessListener(SellerEditAmountActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Request request, Object response) {
        QBDataResponse result = (QBDataResponse) response;
        activity.hideWaitingDialog();
        // The cast is checked at run time, so data of any other type throws ClassCastException
        // here.
        activity.orderDetail = (OrderDetail) result.getData();
        SellerEditAmountActivity.showOrderInfo(activity);
        SellerEditAmountActivity.initAmounts(activity);
    }
}
