/*
 * Handles the reply to a privilege purchase for TaskHelperSubVipActivity. It hides the waiting
 * dialog first, then branches on the error code. Code 0 shows a toast, closes the prompt dialog,
 * reloads the privileges, refreshes home user info and broadcasts a wallet change. Any other code
 * writes the server message into the given error view and leaves the dialog open.
 */
package com.galrarel.qianbao.im.ui.task.helper;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.TextView;
import android.view.View;

import com.galrarel.qianbao.im.model.task.MyPrivilegesInfos;
import com.galrarel.qianbao.im.net.http.QBDataModel;
import com.galrarel.qianbao.im.service.QianBaoService;
import com.galrarel.qianbao.im.utils.ShowUtils;
import com.galrarel.qianbao.im.views.MyPromptDialog;

/**
 * Listener of purchase privilege
 */
final class PurchaseResponseListener implements com.android.volley.Response.Listener {
    final TaskHelperSubVipActivity activity;
    final TextView              errorView;
    final MyPromptDialog        promptDialog;

    PurchaseResponseListener(TaskHelperSubVipActivity taskHelperSubVipActivity, TextView textView, MyPromptDialog myPromptDialog) {
        this.activity = taskHelperSubVipActivity;
        this.errorView = textView;
        this.promptDialog = myPromptDialog;
    }

    @Override
    public final void onResponse(com.android.volley.Request request, Object obj) {
        QBDataModel model = (QBDataModel) obj;
        activity.hideWaitingDialog();
        switch (model.getErrorCode()) {
            case 0:
                // An empty shared privileges list here means nothing was held before this
                // purchase, so the first toast (order placed) is shown; otherwise the second
                // (renewal) is shown. The check reads the list as it stood before the reload
                // below.
                if (MyPrivilegesInfos.getInstance().getData().isEmpty()) {
                    ShowUtils.showToast(activity.mContext, "订购成功");
                } else {
                    ShowUtils.showToast(activity.mContext, "续费成功");
                }
                // The prompt dialog may be null, so it is dismissed only when present.
                if (promptDialog != null) {
                    promptDialog.dismissDialog();
                }
                activity.loadMyPrivileges();
                QianBaoService.refreshHomeUserInfo(false);
                // The broadcast goes through LocalBroadcastManager, so only receivers registered
                // with it in this process get the wallet_changed action.
                LocalBroadcastManager.getInstance(activity.mContext).sendBroadcast(new Intent("wallet_changed"));
                return;
            default:
                errorView.setVisibility(View.VISIBLE);
                // Concatenating with an empty string turns the message into a String, and a null
                // message shows as the text null.
                errorView.setText(model.getMessage() + "");
                return;
        }
    }
}
