/*
 * The second step of a password reset: a reply carrying the account's user name arrives here, the
 * new password is encrypted with that name, and a signed reset request is sent. Its success reply
 * goes to ResetDoneListener, which closes the waiting dialog and shows the success dialog;
 * failures go to the activity's shared mErrorListener.
 */
package com.galrarel.qianbao.im.ui.login;

import com.galrarel.qianbao.im.config.AppConfig;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.net.http.QBDataModel;
import com.galrarel.qianbao.im.net.http.QBStringDataModel;
import com.galrarel.qianbao.im.utils.Utils;

import java.util.HashMap;

/**
 * 找回密码：取到账号名后，以它加密新密码并提交重设。
 */
final class ResetPasswordUsernameListener implements com.android.volley.Response.Listener {
    final ForgetPasswordStep2Activity activity;
    final String password;

    ResetPasswordUsernameListener(ForgetPasswordStep2Activity activity, String password) {
        this.activity = activity;
        this.password = password;
    }

    @Override
    public final void onResponse(com.android.volley.Request request, Object response) {
        String userName = ((QBStringDataModel) response).getData();
        // The user name has to be read first because Utils.getPassword takes both the name and the
        // plain password.
        String encrypted = Utils.getPassword(userName, password);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("mobile", activity.phone);
        params.put("password", encrypted);
        params.put("uuid", activity.uuid);
        // The signed input is phone, uuid, encrypted password and app secret joined in that order
        // with no separator.
        params.put("sign", Utils.getSign(activity.phone + activity.uuid + encrypted + AppConfig.appSecret));
        // Method code 1 is Volley's POST, and the reply is parsed as QBDataModel.
        activity.getDataFromServer(1, ServerUrl.URL_RESET_LOGIN_PASSWORD, params, QBDataModel.class,
                new ResetDoneListener(activity), activity.mErrorListener);
    }

    static final class ResetDoneListener implements com.android.volley.Response.Listener {
        final ForgetPasswordStep2Activity activity;

        ResetDoneListener(ForgetPasswordStep2Activity activity) {
            this.activity = activity;
        }

        @Override
        public void onResponse(com.android.volley.Request request, Object response) {
            activity.hideWaitingDialog();
            ForgetPasswordStep2Activity.showSuccessDialog(activity);
        }
    }
}
