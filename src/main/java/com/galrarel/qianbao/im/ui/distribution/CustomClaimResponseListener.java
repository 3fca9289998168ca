/*
 * Handles the claim reply on the custom distribution screen. Error code 0 refreshes the balance
 * and home info, tells the rest of the app that notifications, the wallet and distribution status
 * changed, and finishes the activity. Any other code toasts the server's message.
 */
package com.galrarel.qianbao.im.ui.distribution;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.Toast;

import com.galrarel.qianbao.im.net.http.QBStringDataModel;
import com.galrarel.qianbao.im.service.QianBaoService;

final class CustomClaimResponseListener
    implements com.android.volley.Response.Listener
{

    final DistributionCustomActivity activity;

    CustomClaimResponseListener(DistributionCustomActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onResponse(com.android.volley.Request request, Object obj)
    {
        obj = (QBStringDataModel)obj;
        activity.hideWaitingDialog();
        // Only error code 0 is success. The payload itself is not read.
        if (((QBStringDataModel) (obj)).getErrorCode() == 0)
        {
            activity.fetchBalance();
            Toast.makeText(activity.mContext, "\u9886\u53D6\u6210\u529F", Toast.LENGTH_SHORT).show();
            QianBaoService.refreshHomeUserInfo(false);
            Intent intent = new Intent();
            // The notification and wallet_changed intents are local broadcasts, while the status
            // change at the end goes through the activity's system-wide sendBroadcast.
            intent.setAction("android.intent.action.notification");
            LocalBroadcastManager.getInstance(activity.mContext).sendBroadcast(intent);
            LocalBroadcastManager.getInstance(activity.mContext).sendBroadcast(new Intent("wallet_changed"));
            activity.sendBroadcast(new Intent("com.qbao.distribution.status.changed"));
            activity.finish();
        } else
        {
            Toast.makeText(activity.mContext, ((QBStringDataModel) (obj)).getMessage(), Toast.LENGTH_SHORT).show();
        }
        // okView is re-enabled on both branches, including success just after finish is called.
        activity.okView.setEnabled(true);
    }
}
