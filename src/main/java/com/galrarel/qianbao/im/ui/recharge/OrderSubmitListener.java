/*
 * Handles the recharge order response once the waiting dialog closes. A successful order sets an
 * OK result and opens the fee screen with the order's send flag, id and recharge amount plus the
 * current rate. A failed order shows the server's error message.
 */
package com.galrarel.qianbao.im.ui.recharge;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.model.recharge.RechargeOrder;
import com.galrarel.qianbao.im.utils.ShowUtils;

final class OrderSubmitListener implements Response.Listener {
    final RechargeActivity activity;

    OrderSubmitListener(RechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Request paramq, Object paramObject) {
        QBDataResponse response = (QBDataResponse) paramObject;
        this.activity.hideWaitingDialog();
        // A null response or null data does nothing beyond hiding the dialog.
        if ((response != null) && (response.getData() != null)) {
            RechargeOrder order = (RechargeOrder) response.getData();
            if (order.isSuccess()) {
                // The personal assets screen that opened this one reloads on RESULT_OK.
                this.activity.setResult(android.app.Activity.RESULT_OK);
                // The rate passed on is the activity's current rechargeRate, which may still be
                // unset if the rate request failed.
                RechargeFeeActivity.start(this.activity, order.isSend(), order.getOrderId(), order.getRechargeAmount(), this.activity.rechargeRate);
                return;
            }
            ShowUtils.showToast(order.getErrorMsg());
        }
    }
}
