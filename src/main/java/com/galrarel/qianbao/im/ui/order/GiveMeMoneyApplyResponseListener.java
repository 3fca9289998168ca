/*
 * Handles the refund-only apply result: a successful QBStringDataModel shows a submitted toast and
 * calls onSubmitSuccess on the activity, otherwise a failure toast is shown and the screen stays
 * as it is.
 */
package com.galrarel.qianbao.im.ui.order;

import android.widget.Toast;

import com.galrarel.qianbao.im.net.http.QBStringDataModel;

final class GiveMeMoneyApplyResponseListener implements com.android.volley.Response.Listener {
    final GiveMeMoneyActivity activity;

    GiveMeMoneyApplyResponseListener(GiveMeMoneyActivity giveMeMoneyActivity) {
        this.activity = giveMeMoneyActivity;
    }

    @Override
    public final void onResponse(com.android.volley.Request request, Object obj) {
        if (((QBStringDataModel) obj).isSuccess()) {
            Toast.makeText(this.activity.mContext, "申请已提交", Toast.LENGTH_SHORT).show();
            this.activity.onSubmitSuccess();
            // Returning here keeps the failure toast from also appearing after a success.
            return;
        }
        Toast.makeText(this.activity.mContext, "申请退款失败", Toast.LENGTH_SHORT).show();
    }
}
