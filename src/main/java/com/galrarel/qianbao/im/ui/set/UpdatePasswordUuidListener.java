/*
 * Stores the uuid returned by the server, which later reset requests send and sign. If the uuid is
 * missing, the user sees a failure toast and the flow stays on its current step. Otherwise the
 * flow advances by one step.
 */
package com.galrarel.qianbao.im.ui.set;

import android.text.TextUtils;

import com.galrarel.qianbao.im.net.http.QBStringDataModel;
import com.galrarel.qianbao.im.utils.ShowUtils;

final class UpdatePasswordUuidListener implements com.android.volley.Response.Listener {
    final UpdatePasswordActivity activity;

    UpdatePasswordUuidListener(UpdatePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(com.android.volley.Request request, Object response) {
        QBStringDataModel model = (QBStringDataModel) response;
        this.activity.hideWaitingDialog();
        // The value is stored before the check, so a failed fetch leaves requestUuid empty or
        // null.
        this.activity.requestUuid = model.getData();
        if (TextUtils.isEmpty(this.activity.requestUuid)) {
            ShowUtils.showToast("uuid 获取失败");
        } else {
            UpdatePasswordActivity.goToStep(this.activity, this.activity.step + 1);
        }
    }
}
