/*
 * Handles the update reply on the compare detail screen. Error code 0 shows the pay helper's
 * success result and announces a wallet change to the rest of the app. Any other code shows the
 * server's message as a toast.
 */
package com.galrarel.qianbao.im.ui.distribution;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.Toast;

import com.galrarel.qianbao.im.net.http.QBStringDataModel;
import com.galrarel.qianbao.im.service.QianBaoService;

final class CompareDetailUpdateResponseListener
    implements com.android.volley.Response.Listener
{

    final DistributionCompareDetailActivity activity;

    CompareDetailUpdateResponseListener(DistributionCompareDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onResponse(com.android.volley.Request request, Object obj)
    {
        obj = (QBStringDataModel)obj;
        activity.hideWaitingDialog();
        // Only error code 0 counts as success, and neither branch reads the payload.
        if (((QBStringDataModel) (obj)).getErrorCode() == 0)
        {
            if (activity.payHelper != null)
            {
                activity.payHelper.showReceiveResult(true);
            }
            // Home user info is refreshed, and wallet_changed goes through LocalBroadcastManager,
            // so only receivers registered in this app's process get it.
            QianBaoService.refreshHomeUserInfo(false);
            LocalBroadcastManager.getInstance(activity.mContext).sendBroadcast(new Intent("wallet_changed"));
            return;
        } else
        {
            Toast.makeText(activity.mContext, ((QBStringDataModel) (obj)).getMessage(), Toast.LENGTH_SHORT).show();
            return;
        }
    }
}
