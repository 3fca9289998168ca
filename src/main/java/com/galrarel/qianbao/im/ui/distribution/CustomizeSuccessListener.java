/*
 * Handles the customize response: error code 0 reloads the detail, tells the user, refreshes home
 * user info, sends three change broadcasts, closes this screen and brings up
 * MyTaskHelperActivity2; any other code only toasts the server's message.
 */
package com.galrarel.qianbao.im.ui.distribution;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.Toast;

import com.galrarel.qianbao.im.net.http.QBStringDataModel;
import com.galrarel.qianbao.im.service.QianBaoService;
import com.galrarel.qianbao.im.ui.task.helper.MyTaskHelperActivity2;
import com.galrarel.qianbao.im.utils.ShowUtils;

/**
 * 定制点击成功监听
 */
 final class CustomizeSuccessListener implements com.android.volley.Response.Listener {
    final DistributionCustomDetailActivity activity;

    CustomizeSuccessListener(DistributionCustomDetailActivity customdetailactivity) {
        activity = customdetailactivity;
    }
    @Override
    public final void onResponse(com.android.volley.Request req, Object obj) {
        QBStringDataModel qbstringdatamodel = (QBStringDataModel) obj;
        activity.hideWaitingDialog();
        if (qbstringdatamodel.getErrorCode() == 0) {
            activity.reloadData();
            Toast.makeText(activity.mContext, "已经成功定制", Toast.LENGTH_SHORT).show();
            QianBaoService.refreshHomeUserInfo(false);
            Intent intent = new Intent();
            intent.setAction("android.intent.action.notification");
            LocalBroadcastManager.getInstance(activity.mContext).sendBroadcast(intent);
            // The first two intents go through LocalBroadcastManager and stay in-process, while
            // the status-changed intent uses the activity's system-wide sendBroadcast, so each
            // receiver must register the matching way to get it.
            intent = new Intent("wallet_changed");
            LocalBroadcastManager.getInstance(activity.mContext).sendBroadcast(intent);
            intent = new Intent("com.qbao.distribution.status.changed");
            activity.sendBroadcast(intent);
            activity.finish();
            intent = new Intent(activity.mContext, MyTaskHelperActivity2.class);
            // 0x4000000 is FLAG_ACTIVITY_CLEAR_TOP and 0x20000000 is FLAG_ACTIVITY_SINGLE_TOP, so
            // an existing task helper screen is brought forward with the screens above it cleared
            // instead of a new copy being stacked.
            intent.setFlags(0x4000000);
            intent.addFlags(0x20000000);
            activity.mContext.startActivity(intent);
            return;
        } else {
            ShowUtils.showToast(qbstringdatamodel.getMessage());
            return;
        }
    }
  
}
