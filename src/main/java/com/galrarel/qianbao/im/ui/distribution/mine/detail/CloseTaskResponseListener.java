/*
 * Handles a successful close-task request: it updates local state, notifies other screens, and
 * then leaves the page through onBackPressed. Any data in the response is ignored.
 */
package com.galrarel.qianbao.im.ui.distribution.mine.detail;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.service.QianBaoService;
import com.galrarel.qianbao.im.utils.ShowUtils;

final class CloseTaskResponseListener implements com.android.volley.Response.Listener {

    final MyDistributionDetailActivity activity;

    CloseTaskResponseListener(MyDistributionDetailActivity activity) {
        this.activity = activity;
    }

    public final void onResponse(com.android.volley.Request request, Object obj) {
        activity.hideWaitingDialog();
        ShowUtils.showToast(activity.mContext, activity.getString(R.string.close_task_sucess));
        // Sets status 2 on the cached goods detail before the activity closes, so code reading
        // goodsDetail sees the task as closed.
        activity.goodsDetail.setStatus(2);
        QianBaoService.refreshHomeUserInfo(false);
        // Wallet and notification changes go through LocalBroadcastManager, which reaches only
        // receivers in this process. The status change below uses the activity's global
        // sendBroadcast.
        LocalBroadcastManager.getInstance(activity.mContext)
                .sendBroadcast(new Intent("wallet_changed"));
        LocalBroadcastManager.getInstance(activity.mContext)
                .sendBroadcast(new Intent("android.intent.action.notification"));
        Intent statusChanged = new Intent("com.qbao.distribution.status.changed");
        activity.sendBroadcast(statusChanged);
        activity.onBackPressed();
    }
}
