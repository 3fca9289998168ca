/*
 * Handles the bind-card reply. On success it stores the server's response JSON on the activity's
 * bankInfo, returns that object to the caller with RESULT_OK and closes the screen; otherwise it
 * shows the server's error message.
 */
package com.galrarel.qianbao.im.ui.recharge;

import android.app.Activity;
import android.content.Intent;

import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.model.recharge.Response4Element;
import com.galrarel.qianbao.im.utils.ShowUtils;

final class BindBankResponseListener implements com.android.volley.Response.Listener {
    final RechargeVerifyCardInfoActivity activity;

    BindBankResponseListener(RechargeVerifyCardInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(com.android.volley.Request request, Object response) {
        QBDataResponse<Response4Element> result = (QBDataResponse<Response4Element>) response;
        // The dialog is hidden before any checks, so a null body or null data leaves the screen
        // open with no message.
        activity.hideWaitingDialog();
        if (result != null && result.getData() != null) {
            if (result.getData().getSuccess()) {
                Intent intent = new Intent();
                activity.bankInfo.setResponseJson(result.getData().getResponseJson());
                // The caller receives, under the "bank" extra, the same bankInfo that onClick
                // filled, now carrying the response JSON.
                intent.putExtra("bank", activity.bankInfo);
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
                ShowUtils.showToast("添加成功!");
            } else {
                ShowUtils.showToast(result.getData().getErrorMsg());
            }
        }
    }
}
