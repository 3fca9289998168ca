/*
 * Uses the order detail loaded for the return screen to attach a MoneyInputWatcher to the refund
 * amount field and to set the full-refund note; a null detail only hides the waiting dialog.
 */
package com.galrarel.qianbao.im.ui.order;

import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.model.order.OrderDetail;

final class GiveUGoodsOrderDetailResponseListener implements com.android.volley.Response.Listener {
    final GiveUGoodsActivity activity;

    GiveUGoodsOrderDetailResponseListener(GiveUGoodsActivity giveUGoodsActivity) {
        this.activity = giveUGoodsActivity;
    }

    @Override
    public final void onResponse(com.android.volley.Request request, Object obj) {
        QBDataResponse response = (QBDataResponse) obj;
        this.activity.hideWaitingDialog();
        OrderDetail orderDetail = (OrderDetail) response.getData();
        if (orderDetail == null) {
            return;
        }
        // The watcher gets the amount field and the order's total pay amount, which is turned into
        // a string and passed through GiveUGoodsActivity.parseAmount.
        MoneyInputWatcher moneyInputWatcher = new MoneyInputWatcher(this.activity.refundAmountEdit, GiveUGoodsActivity.parseAmount(String.valueOf(orderDetail.getTotalPayAmount())));
        this.activity.refundAmountEdit.addTextChangedListener(moneyInputWatcher);
        this.activity.refundNoteText.setText("全额退款，将退还订单交易服务费");
    }
}
