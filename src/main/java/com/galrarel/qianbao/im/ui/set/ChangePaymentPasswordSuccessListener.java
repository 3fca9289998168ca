/*
 * Handles a successful payment-password change on ChangePasswordActivity: it hides the waiting
 * dialog, shows the success toast and closes the screen. Unlike the login-password path, nothing
 * is written to local storage.
 */
package com.galrarel.qianbao.im.ui.set;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.utils.ShowUtils;

/**
 * 支付密码修改成功。
 */
final class ChangePaymentPasswordSuccessListener implements com.android.volley.Response.Listener {
    final ChangePasswordActivity activity;

    ChangePaymentPasswordSuccessListener(ChangePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(com.android.volley.Request request, Object response) {
        activity.hideWaitingDialog();
        ShowUtils.showToast(activity, R.string.success_set);
        activity.finish();
    }
}
