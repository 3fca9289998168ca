/*
 * Success callback for the seller cancel-order request. It closes the waiting dialog, toasts the
 * server's data string, gives the order status 2102 and broadcasts the order under the "cancel"
 * action.
 */
package com.galrarel.qianbao.im.ui.order;

import android.content.Intent;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.net.http.QBStringDataModel;
import com.galrarel.qianbao.im.utils.ShowUtils;

final class CancelOrderResponseListener implements Response.Listener {

    final CancelReasonSelectedListener parent;

    CancelOrderResponseListener(CancelReasonSelectedListener parent) {
        this.parent = parent;
    }

    @Override
    public void onResponse(Request request, Object response) {
        // The cast relies on the request having been made with QBStringDataModel.class, as
        // CancelReasonSelectedListener does.
        QBStringDataModel result = (QBStringDataModel) response;
        this.parent.activity.hideWaitingDialog();
        ShowUtils.showToast(result.getData());
        // The status is changed on the shared OrderDetail before it goes into the intent, so
        // receivers of the broadcast see the new value.
        this.parent.detail.setStatus(2102);
        Intent intent = new Intent();
        intent.putExtra("order", this.parent.detail);
        intent.setAction("cancel");
        this.parent.activity.sendBroadcast(intent);
    }
}
