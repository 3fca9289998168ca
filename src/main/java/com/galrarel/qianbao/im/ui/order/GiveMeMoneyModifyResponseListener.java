/*
 * Handles the result of modifying an existing refund-only application: it hides the waiting dialog
 * first, then shows a success toast and calls onSubmitSuccess, or shows a failure toast when
 * isSuccess is false.
 */
package com.galrarel.qianbao.im.ui.order;

import android.widget.Toast;

import com.galrarel.qianbao.im.net.http.QBStringDataModel;

final class GiveMeMoneyModifyResponseListener implements com.android.volley.Response.Listener {
    final GiveMeMoneyActivity activity;

    GiveMeMoneyModifyResponseListener(GiveMeMoneyActivity giveMeMoneyActivity) {
        this.activity = giveMeMoneyActivity;
    }

    @Override
    public final void onResponse(com.android.volley.Request request, Object obj) {
        QBStringDataModel result = (QBStringDataModel) obj;
        this.activity.hideWaitingDialog();
        if (result.isSuccess()) {
            Toast.makeText(this.activity.mContext, "修改申请成功", Toast.LENGTH_SHORT).show();
            this.activity.onSubmitSuccess();
            // The return keeps the failure toast from following a success.
            return;
        }
        Toast.makeText(this.activity.mContext, "修改申请失败", Toast.LENGTH_SHORT).show();
    }
}
