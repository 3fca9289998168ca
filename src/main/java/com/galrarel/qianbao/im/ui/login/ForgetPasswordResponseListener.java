/*
 * Handles a successful SMS-code check during password recovery. It opens the second step with the
 * returned credential and the phone number, and closes this page.
 */
package com.galrarel.qianbao.im.ui.login;

import com.galrarel.qianbao.im.net.http.QBStringDataModel;

/**
 * 找回密码：短信验证码校验通过，带着凭据进入第二步设置新密码。
 */
final class ForgetPasswordResponseListener implements com.android.volley.Response.Listener {
    final ForgetPasswordActivity activity;
    final String phone;

    ForgetPasswordResponseListener(ForgetPasswordActivity activity, String phone) {
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    public final void onResponse(com.android.volley.Request request, Object response) {
        activity.hideWaitingDialog();
        // The response's data string is the credential the second step needs. The phone number
        // comes from the constructor.
        ForgetPasswordStep2Activity.start(activity, ((QBStringDataModel) response).getData(), phone);
        // Finishing here means Back from step two does not return to step one.
        activity.finish();
    }
}
