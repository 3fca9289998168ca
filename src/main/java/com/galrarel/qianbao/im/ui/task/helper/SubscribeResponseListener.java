/*
 * Handles the subscribe response in the same way as renewal. Code 0 refreshes the page, shows a
 * success toast, closes the pay dialog, refreshes the user's wallet data and broadcasts
 * wallet_changed. Other codes show the server message.
 */
package com.galrarel.qianbao.im.ui.task.helper;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.net.http.QBDataModel;
import com.galrarel.qianbao.im.service.QianBaoService;
import com.galrarel.qianbao.im.utils.ShowUtils;

final class SubscribeResponseListener implements Response.Listener {
    final BaseTaskHelperPayActivity activity;

    SubscribeResponseListener(BaseTaskHelperPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Request request, Object result) {
        QBDataModel wfImDataModel = (QBDataModel) result;
        // Hiding the waiting dialog first means it closes whichever way the switch goes.
        activity.hideWaitingDialog();
        switch (wfImDataModel.getErrorCode()) {
        case 0:
            activity.refreshPage();
            ShowUtils.showToast(activity.mContext, "订阅成功");
            // The pay dialog is only dismissed when it exists.
            if (activity.payDialog != null) {
                activity.payDialog.dismissDialog();
            }
            // 刷新用户钱包数据
            QianBaoService.refreshHomeUserInfo(false);
            LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(activity.mContext);
            lbm.sendBroadcast(new Intent("wallet_changed"));
            break;
        default:
            activity.errorText.setVisibility(View.VISIBLE);
            // Appending to an empty string shows "null" when the server sends no message.
            activity.errorText.setText("" + wfImDataModel.getMessage());
            break;
        }
    }
}
