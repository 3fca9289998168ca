/*
 * Success callback for the confirm-received request. It closes the waiting dialog, toasts the
 * server message and gives the order status 1000. It then closes the owner's password dialog,
 * broadcasts the order under the "received" action and calls MerchantFragment.markOrderChanged.
 */
package com.galrarel.qianbao.im.ui.order;

import android.content.Intent;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.model.order.OrderDetail;
import com.galrarel.qianbao.im.net.http.QBStringDataModel;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.fortune.MerchantFragment;
import com.galrarel.qianbao.im.utils.ShowUtils;

final class ConfirmReceivedResponseListener implements Response.Listener {

    final OrderActionDialogs owner;
    final BaseActivity activity;
    final OrderDetail detail;

    ConfirmReceivedResponseListener(OrderActionDialogs owner, BaseActivity activity, OrderDetail detail) {
        this.owner = owner;
        this.activity = activity;
        this.detail = detail;
    }

    @Override
    public void onResponse(Request request, Object response) {
        QBStringDataModel result = (QBStringDataModel) response;
        activity.hideWaitingDialog();
        ShowUtils.showToast(result.getData());
        detail.setStatus(1000);
        // The password dialog is built with setNeedDismissDialog(false), so on success it is
        // closed here. The null check covers an owner whose dialog field was never set.
        if (owner.dialog != null) {
            owner.dialog.dismissDialog();
        }
        Intent intent = new Intent();
        intent.putExtra("order", detail);
        intent.setAction("received");
        activity.sendBroadcast(intent);
        MerchantFragment.markOrderChanged();
    }
}
