/*
 * Completes the seller-received action once the server accepts it. For types other than 2 it runs
 * the helper's success, refresh and close steps. For type 2 it shows a toast and reports true to
 * the callback if one is set. In every case it then dismisses the password dialog and broadcasts
 * the order id under the "sellerReceived" action.
 */
package com.galrarel.qianbao.im.ui.goods;

import android.content.Intent;
import android.text.TextUtils;

import com.galrarel.qianbao.im.net.http.QBStringDataModel;
import com.galrarel.qianbao.im.utils.ShowUtils;

final class SellerReceivedSuccessListener implements com.android.volley.Response.Listener {

    final RefundHelper helper;

    SellerReceivedSuccessListener(RefundHelper refundHelper) {
        this.helper = refundHelper;
    }

    @Override
    public final void onResponse(com.android.volley.Request request, Object response) {
        QBStringDataModel qBStringDataModel = (QBStringDataModel) response;
        this.helper.activity.hideWaitingDialog();
        // The three static helper steps run in this order: success first, then the order refresh,
        // then closing the flow.
        if (this.helper.type != 2) {
            RefundHelper.onActionSuccess(this.helper);
            RefundHelper.refreshOrderState(this.helper);
            RefundHelper.closeRefundFlow(this.helper);
        } else {
            ShowUtils.showToast(TextUtils.isEmpty(qBStringDataModel.getData()) ? "退货退款成功" : qBStringDataModel.getData());
            if (this.helper.callback != null) {
                this.helper.callback.onRefundResult(true);
            }
        }
        // These steps run for both branches, so the dialog always closes and the broadcast always
        // goes out after a success.
        this.helper.pwdDialog.dismissDialog();
        Intent intent = new Intent();
        intent.putExtra("orderId", this.helper.orderId);
        intent.setAction("sellerReceived");
        this.helper.activity.sendBroadcast(intent);
    }
}
