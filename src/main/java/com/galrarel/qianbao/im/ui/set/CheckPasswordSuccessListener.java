/*
 * Success handler for the payment-password check. finishChecked is also shared by the
 * login-password check, and it decides whether a change screen follows.
 */
package com.galrarel.qianbao.im.ui.set;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

/**
 * 支付密码验证通过：带凭据（uuid）时去设置新的支付密码，否则把结果交回调用页。
 */
final class CheckPasswordSuccessListener implements com.android.volley.Response.Listener {
    final CheckPasswordActivity activity;
    final String password;

    CheckPasswordSuccessListener(CheckPasswordActivity activity, String password) {
        this.activity = activity;
        this.password = password;
    }

    @Override
    public final void onResponse(com.android.volley.Request request, Object response) {
        activity.hideWaitingDialog();
        finishChecked(activity, password, false);
    }

    static void finishChecked(CheckPasswordActivity activity, String password, boolean isLoginPassword) {
        String uuid = activity.uuid;
        // An empty uuid or the value "checkLogin" skips the change screen. For example, uuid
        // "checkLogin" only returns the result to the caller.
        if (!TextUtils.isEmpty(uuid) && !"checkLogin".equals(uuid)) {
            ChangePasswordActivity.start(activity, password, isLoginPassword, uuid);
        }
        // The result carrying the password is set in every case, and this screen finishes even
        // after ChangePasswordActivity has been started.
        Intent data = new Intent();
        data.putExtra("password", password);
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }
}
