/*
 * Completes the agree-return action after the server accepts it. It follows the same steps as the
 * agree-refund handler, except that the type 2 branch shows only a toast and calls no callback.
 * The broadcast action is "agreeReturnGoods".
 */
package com.galrarel.qianbao.im.ui.goods;

import android.content.Intent;
import android.text.TextUtils;

import com.galrarel.qianbao.im.net.http.QBStringDataModel;
import com.galrarel.qianbao.im.utils.ShowUtils;

final class AgreeReturnSuccessListener implements com.android.volley.Response.Listener {

    final RefundHelper helper;

    AgreeReturnSuccessListener(RefundHelper refundHelper) {
        this.helper = refundHelper;
    }

    @Override
    public final void onResponse(com.android.volley.Request request, Object response) {
        QBStringDataModel qBStringDataModel = (QBStringDataModel) response;
        this.helper.activity.hideWaitingDialog();
        // Type 2 shows the server's data, or the default message if the data is empty. Other types
        // run the success, refresh and close steps in that order.
        if (this.helper.type != 2) {
            RefundHelper.onActionSuccess(this.helper);
            RefundHelper.refreshOrderState(this.helper);
            RefundHelper.closeRefundFlow(this.helper);
        } else {
            ShowUtils.showToast(TextUtils.isEmpty(qBStringDataModel.getData()) ? "您已允许买家的退货申请" : qBStringDataModel.getData());
        }
        // For every type, the dialog is dismissed and the broadcast is sent with the order id.
        this.helper.pwdDialog.dismissDialog();
        Intent intent = new Intent();
        intent.putExtra("orderId", this.helper.orderId);
        intent.setAction("agreeReturnGoods");
        this.helper.activity.sendBroadcast(intent);
    }
}
