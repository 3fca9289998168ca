/*
 * Finishes a successful request on the dispatch screen. It toasts the server's message and
 * broadcasts the order under action "deliver" and its id under "rejectRefund". It then calls
 * MerchantFragment.markOrderChanged and closes the screen with RESULT_OK.
 */
package com.galrarel.qianbao.im.ui.order;

import android.app.Activity;
import android.content.Intent;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.net.http.QBStringDataModel;
import com.galrarel.qianbao.im.ui.fortune.MerchantFragment;
import com.galrarel.qianbao.im.utils.ShowUtils;

final class SellerDispatchRejectSuccessListener implements Response.Listener {

    final SellerDispatchActivity activity;

    SellerDispatchRejectSuccessListener(SellerDispatchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Request request, Object object) {
        QBStringDataModel resp = (QBStringDataModel) object;
        activity.hideWaitingDialog();
        ShowUtils.showToast(resp.getData());
        Intent intent = new Intent();
        // orderDetail must be set on the activity before this runs, because the second broadcast
        // calls getOrderId on it.
        intent.putExtra("order", activity.orderDetail);
        intent.setAction("deliver");
        activity.sendBroadcast(intent);
        Intent i = new Intent();
        i.putExtra("orderId", activity.orderDetail.getOrderId());
        i.setAction("rejectRefund");
        activity.sendBroadcast(i);
        MerchantFragment.markOrderChanged();
        // The result is set before finish so the calling screen receives RESULT_OK.
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
