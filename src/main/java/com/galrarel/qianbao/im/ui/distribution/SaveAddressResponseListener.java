/*
 * Success handler for the receive-task request. On error code 0 it requests the new balance, shows
 * a "领取成功" (received) toast, refreshes home user info and announces the change through two local
 * broadcasts and one system broadcast. Any other code shows the server message.
 */
package com.galrarel.qianbao.im.ui.distribution;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.net.http.QBStringDataModel;
import com.galrarel.qianbao.im.service.QianBaoService;
import com.galrarel.qianbao.im.utils.ShowUtils;

/*package*/ final class SaveAddressResponseListener implements Response.Listener {

    final DisDeliveryAddressActivity activity;

    /*package*/ SaveAddressResponseListener(DisDeliveryAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Request request, Object t) {
        QBStringDataModel response = (QBStringDataModel) t;
        activity.hideWaitingDialog();
        if (response.getErrorCode() == 0) {
            activity.requestUserBalance();
            ShowUtils.showToast("领取成功");
            QianBaoService.refreshHomeUserInfo(false);
            Intent intent = new Intent();
            intent.setAction("android.intent.action.notification");
            LocalBroadcastManager.getInstance(activity.mContext).sendBroadcast(intent);
            LocalBroadcastManager.getInstance(activity.mContext).sendBroadcast(new Intent("wallet_changed"));
            // This broadcast goes through the Context's global sendBroadcast, unlike the two local
            // broadcasts above.
            activity.sendBroadcast(new Intent("com.qbao.distribution.status.changed"));
        } else {
            Toast.makeText(activity.mContext, response.getMessage(), Toast.LENGTH_SHORT).show();
        }
        // The activity finishes in both branches, so the user leaves this screen once the response
        // is handled.
        activity.finish();
    }
}
