/*
 * Handles the transfer submit response in three cases: no data shows the server message or a fixed
 * fallback, respCode "10000" completes the transfer, and any other code shows respMsg. On success
 * it closes the password dialog, marks the balance as changed, refreshes home user info,
 * broadcasts a local "wallet_changed" intent, shows a direction-specific toast and leaves the
 * screen.
 */
package com.galrarel.qianbao.im.ui.assets;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.widget.Toast;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.QianbaoApplication;
import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.model.assets.RollAccountModel;
import com.galrarel.qianbao.im.service.QianBaoService;

final class RollAccountResultListener implements com.android.volley.Response.Listener {
    final RollAccountActivity activity;

    RollAccountResultListener(RollAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(com.android.volley.Request request, Object obj) {
        QBDataResponse response = (QBDataResponse) obj;
        // Hidden before any branch, so the waiting dialog closes on every outcome.
        this.activity.hideWaitingDialog();
        if (response == null || response.getData() == null) {
            String message;
            // A null response has no message, so only the fixed fallback applies; an empty server
            // message falls back to it too.
            if (response == null) {
                message = "操作失败！";
            } else {
                message = response.getMessage();
                if (TextUtils.isEmpty(message)) {
                    message = "操作失败！";
                }
            }
            Toast.makeText(this.activity, message, Toast.LENGTH_LONG).show();
        } else if ("10000".equals(((RollAccountModel) response.getData()).getRespCode())) {
            if (this.activity.promptDialog != null && this.activity.promptDialog.isShowing()) {
                this.activity.promptDialog.dismissDialog();
            }
            this.activity.balanceChanged = true;
            QianBaoService.refreshHomeUserInfo(false);
            // Sent through LocalBroadcastManager, so only receivers registered with it inside this
            // app process get it.
            LocalBroadcastManager.getInstance(this.activity.mContext).sendBroadcast(new Intent("wallet_changed"));
            // operationType 1 selects the roll-out text; any other value shows the roll-in text.
            RollAccountActivity.showTransferToast(this.activity.operationType == 1 ? QianbaoApplication.getInstance().getString(R.string.roll_out_success) : QianbaoApplication.getInstance().getString(R.string.roll_in_success));
            this.activity.onBackPressed();
        } else {
            Toast.makeText(this.activity, ((RollAccountModel) response.getData()).getRespMsg(), Toast.LENGTH_LONG).show();
        }
    }
}
