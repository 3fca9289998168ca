/*
 * Receives the result of payment verification from PayVerifyHelper and broadcasts the order under
 * the "pay" action. On success the order status is first set to 200. On failure only error codes
 * 4002, 4003 and 4004 produce a broadcast, and any other code sends nothing.
 */
package com.galrarel.qianbao.im.ui.order;

import android.content.Intent;

import com.galrarel.qianbao.im.model.order.OrderDetail;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.goods.PayVerifyHelper;

final class PayResultCallback implements PayVerifyHelper.PayVerifyCallback {

    final OrderActionDialogs owner;
    final OrderDetail detail;
    final BaseActivity activity;

    PayResultCallback(OrderActionDialogs owner, OrderDetail detail, BaseActivity activity) {
        this.owner = owner;
        this.detail = detail;
        this.activity = activity;
    }

    @Override
    public void onVerifyResult(boolean success, int errCode, String message) {
        if (success) {
            // The status is changed before the order goes into the intent, so receivers see the
            // new value.
            this.detail.setStatus(200);
            Intent intent = new Intent();
            intent.putExtra("order", detail);
            intent.setAction("pay");
            this.activity.sendBroadcast(intent);

        } else if (!success) {
            if (4002 == errCode) {
                // For 4002 the message string is stored as the order's total amount before the
                // broadcast. For 4003 and 4004 the order is sent unchanged.
                detail.setTotalAmount(message);
                Intent intent = new Intent();
                intent.putExtra("order", detail);
                intent.setAction("pay");
                this.activity.sendBroadcast(intent);

            } else if (4004 == errCode) {
                Intent intent = new Intent();
                intent.putExtra("order", detail);
                intent.setAction("pay");
                this.activity.sendBroadcast(intent);

            } else if (4003 == errCode) {
                Intent intent = new Intent();
                intent.putExtra("order", this.detail);
                intent.setAction("pay");
                this.activity.sendBroadcast(intent);
            }
        }
    }
}
