/*
 * Applies an accepted amount change locally. After hiding the waiting dialog and toasting the
 * server's message, it gives the order the new total and dispatch amount. It then broadcasts the
 * order under action "price_change" and finishes the edit screen.
 */
package com.galrarel.qianbao.im.ui.order;

import android.content.Intent;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.net.http.QBStringDataModel;
import com.galrarel.qianbao.im.utils.ShowUtils;

final class SellerEditAmountSubmitSuccessListener implements Response.Listener {

    final SellerEditAmountSubmitListener parent;

    SellerEditAmountSubmitSuccessListener(SellerEditAmountSubmitListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onResponse(Request request, Object response) {
        QBStringDataModel resp = (QBStringDataModel) response;
        parent.baseActivity.hideWaitingDialog();
        ShowUtils.showToast(resp.getData());
        // The order is updated before it goes into the intent, so receivers see the new amounts.
        // BigDecimal.toString keeps the scale, so 15.0 is sent as "15.0".
        parent.order.setTotalAmount(parent.amount.toString());
        parent.order.setDispatchAmount(parent.dispatchAmount);
        Intent intent = new Intent();
        intent.putExtra("order", parent.order);
        intent.setAction("price_change");
        parent.baseActivity.sendBroadcast(intent);
        parent.activity.finish();
    }
}
