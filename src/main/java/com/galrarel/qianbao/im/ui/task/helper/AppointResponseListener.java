/*
 * Handles the server reply to the appointment POST sent by PwdConfirmDialogListener. It hides the
 * waiting dialog first in every case, then branches on the error code.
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

final class AppointResponseListener implements Response.Listener {

    final AppointListFragment fragment;

    AppointResponseListener(AppointListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(Request request, Object response) {
        QBDataModel dataModel = (QBDataModel) response;
        fragment.hideWaitingDialog();
        switch (dataModel.getErrorCode()) {
        // Code 0 is success. It shows a toast, sends a global broadcast that appointment data
        // changed and closes the password dialog. It then refreshes the home user info and sends a
        // local wallet_changed broadcast within this process.
        case 0:
            ShowUtils.showToast(fragment.mContext, "预约成功");
            fragment.mContext.sendBroadcast(new Intent("com.qbao.myappoint.data.changed"));
            if (fragment.pwdDialog != null) {
                fragment.pwdDialog.dismissDialog();
            }
            QianBaoService.refreshHomeUserInfo(false);
            LocalBroadcastManager.getInstance(fragment.mContext).sendBroadcast(
                    new Intent("wallet_changed"));
            break;
        // Any other code puts the server message on the password prompt's error line; a null
        // message shows as the text null.
        default:
            fragment.errorMessageView.setVisibility(View.VISIBLE);
            fragment.errorMessageView.setText("" + dataModel.getMessage());
            break;
        }
    }

}
