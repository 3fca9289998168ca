/*
 * Completes the agree-refund action once the server accepts it. For any type other than 2, it runs
 * the helper's success, order-refresh and close steps in that order. For type 2, it shows a toast
 * and reports true to the callback if one is set. For every type it then dismisses the password
 * dialog and broadcasts the order id under the "agreeRefund" action.
 */
package com.galrarel.qianbao.im.ui.goods;

import android.content.Intent;
import android.text.TextUtils;

import com.galrarel.qianbao.im.net.http.QBStringDataModel;
import com.galrarel.qianbao.im.utils.ShowUtils;

final class AgreeRefundSuccessListener implements com.android.volley.Response.Listener {

    final RefundHelper helper;

    AgreeRefundSuccessListener(RefundHelper refundHelper) {
        this.helper = refundHelper;
    }

    @Override
    public final void onResponse(com.android.volley.Request request, Object response) {
        QBStringDataModel qBStringDataModel = (QBStringDataModel) response;
        this.helper.activity.hideWaitingDialog();
        if (this.helper.type != 2) {
            RefundHelper.onActionSuccess(this.helper);
            RefundHelper.refreshOrderState(this.helper);
            RefundHelper.closeRefundFlow(this.helper);
        } else {
            // If the data string is empty, the toast falls back to the built-in message.
            ShowUtils.showToast(TextUtils.isEmpty(qBStringDataModel.getData()) ? "您已允许买家的退款申请" : qBStringDataModel.getData());
            if (this.helper.callback != null) {
                this.helper.callback.onRefundResult(true);
            }
        }
        // These last steps run for every type, after whichever branch was taken.
        this.helper.pwdDialog.dismissDialog();
        Intent intent = new Intent();
        intent.putExtra("orderId", this.helper.orderId);
        intent.setAction("agreeRefund");
        this.helper.activity.sendBroadcast(intent);
    }
}
