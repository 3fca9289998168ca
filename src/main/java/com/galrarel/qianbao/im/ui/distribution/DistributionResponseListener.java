/*
 * Handles the receive-task response: error code 0 reloads the balance, updates sharing or art
 * state by task type, refreshes home user info and sends three change broadcasts; any other code
 * toasts the server message.
 */
package com.galrarel.qianbao.im.ui.distribution;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.Toast;

import com.galrarel.qianbao.im.net.http.QBStringDataModel;
import com.galrarel.qianbao.im.service.QianBaoService;

/**
 * 领取任务响应监听
 */
 final class DistributionResponseListener implements com.android.volley.Response.Listener  {
    final DistributionDetailBaseActivity activity;

    DistributionResponseListener(DistributionDetailBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(com.android.volley.Request req, Object obj) {
        QBStringDataModel qbstringdatamodel = (QBStringDataModel) obj;
        activity.hideWaitingDialog();
        if (qbstringdatamodel.getErrorCode() == 0) {
            activity.loadUserBalance();
            // Non-art tasks mark the share helper as received, while art tasks go through
            // onArtReceived instead; the two branches never both run.
            boolean flag = com.galrarel.qianbao.im.ui.task.helper.distribution.DistributionType.fromCode(activity.detailItem.getTaskType()).isAdArt();
            if (activity.shareHelper != null && !flag)
                activity.shareHelper.setReceived(true);
            if (flag)
                DistributionDetailBaseActivity.onArtReceived(activity);
            QianBaoService.refreshHomeUserInfo(false);
            Intent intent = new Intent();
            intent.setAction("android.intent.action.notification");
            LocalBroadcastManager.getInstance(activity.mContext).sendBroadcast(intent);
            // The notification and wallet intents stay in-process through LocalBroadcastManager,
            // but the status-changed intent is sent system-wide by the activity, so receivers must
            // register the matching way.
            intent = new Intent("wallet_changed");
            LocalBroadcastManager.getInstance(activity.mContext).sendBroadcast(intent);
            intent = new Intent("com.qbao.distribution.status.changed");
            activity.sendBroadcast(intent);
        } else {
            Toast.makeText(activity.mContext, qbstringdatamodel.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
