/*
 * Volley success callback for the purchase request. It hides the waiting dialog, reads the trade
 * number from the string data model, closes the password prompt and passes the trade number to the
 * owner's PasswordCallback.
 */
package com.galrarel.qianbao.im.ui.near;

import com.galrarel.qianbao.im.net.http.QBStringDataModel;
import com.galrarel.qianbao.im.ui.BaseActivity;

/**
 * 购买请求发送成功
 */
final class PacketOrderResponseListener implements com.android.volley.Response.Listener {

    final PacketPasswordDialog owner;
    final BaseActivity activity;

	PacketOrderResponseListener(PacketPasswordDialog owner, BaseActivity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public final void onResponse(com.android.volley.Request request, Object response) {

        // The cast relies on the request having been made with QBStringDataModel, as
        // PayPasswordClickListener does.
        QBStringDataModel dataModel = (QBStringDataModel) response;

        activity.hideWaitingDialog();
        String tradeNum = dataModel.getData();
        if (owner.dialog != null) {
            owner.dialog.dismissDialog();
        }
        if (owner.getCallback() != null) {
            owner.getCallback().onPasswordEntered(tradeNum);
        }
    }
}
