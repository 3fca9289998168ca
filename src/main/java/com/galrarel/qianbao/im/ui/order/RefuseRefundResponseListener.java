/*
 * Handles the server's reply to a refusal request from RefuseRefundActivity. Only response code
 * 1000 acts: it shows a toast, sets RESULT_OK, finishes the activity and broadcasts the order id
 * under the action rejectReturnGoods. Any other code does nothing.
 */
package com.galrarel.qianbao.im.ui.order;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.galrarel.qianbao.im.net.http.QBStringDataModel;
import com.galrarel.qianbao.im.utils.ShowUtils;

final class RefuseRefundResponseListener implements com.android.volley.Response.Listener {

    final RefuseRefundActivity activity;
    final String orderId;
    final int requestCode;

    public final void onResponse(com.android.volley.Request request, Object obj) {
        QBStringDataModel stringData = (QBStringDataModel) obj;
        if(stringData.getResponseCode() == 1000){
            String msg = null;
            // Request code 901 picks the return-goods text and 920 the refund text; any other code
            // leaves msg null.
            if(requestCode == 901){
                msg = "拒绝退货操作成功";
            } else if(requestCode == 920){
                msg = "拒绝退款操作成功";
            }

            // Non-empty server text in data wins, and the local message is only the fallback.
            ShowUtils.showToast(!TextUtils.isEmpty(stringData.getData()) ? stringData.getData(): msg);
            activity.setResult(Activity.RESULT_OK);
            activity.finish();

            Intent broadcastIntent = new Intent();
            broadcastIntent.putExtra("orderId", orderId);
            broadcastIntent.setAction("rejectReturnGoods");
            activity.sendBroadcast(broadcastIntent);
        } 


    }

    RefuseRefundResponseListener(RefuseRefundActivity act, int requestCode, String orderId) {
        activity = act;
        this.requestCode = requestCode;
        this.orderId = orderId;
    }
}
