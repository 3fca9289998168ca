/*
 * Handles the renewal response. Error code 0 refreshes the page, shows a success toast, closes the
 * pay dialog and signals a wallet change. Any other code shows the server message in the error
 * text.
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

final class RenewResponseListener implements Response.Listener {
    final BaseTaskHelperPayActivity activity;

    RenewResponseListener(BaseTaskHelperPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Request request, Object result) {
        QBDataModel wfImDataModel = (QBDataModel) result;
        // The waiting dialog is hidden before branching, so it closes on both success and failure.
        activity.hideWaitingDialog();
        switch (wfImDataModel.getErrorCode()) {
        case 0:
            activity.refreshPage();
            ShowUtils.showToast(activity.mContext, "续费成功");
            // payDialog may never have been created, hence the null check.
            if (activity.payDialog != null) {
                activity.payDialog.dismissDialog();
            }
            // 刷新用户钱包数据
            QianBaoService.refreshHomeUserInfo(false);
            LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(activity.mContext);
            // The local broadcast wallet_changed lets receivers in this process react after the
            // wallet refresh is requested.
            lbm.sendBroadcast(new Intent("wallet_changed"));
            break;
        default:
            activity.errorText.setVisibility(View.VISIBLE);
            // String concatenation turns a null message into the text "null".
            activity.errorText.setText("" + wfImDataModel.getMessage());
            break;
        }
    }
}
