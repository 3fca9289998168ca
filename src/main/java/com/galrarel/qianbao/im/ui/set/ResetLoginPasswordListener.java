/*
 * Middle stage of a login-password reset. When the first request succeeds, it takes that
 * response's string data and combines it with the key given at construction through
 * Utils.getPassword. It then POSTs the result to the reset-login-password URL together with the
 * account phone, the request uuid and a sign. The activity's shared error listener handles
 * failures, and success goes to ResetLoginPasswordResponseListener.
 */
package com.galrarel.qianbao.im.ui.set;

import com.galrarel.qianbao.im.config.AppConfig;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.net.http.QBDataModel;
import com.galrarel.qianbao.im.net.http.QBStringDataModel;
import com.galrarel.qianbao.im.net.http.QBaoJsonRequest;
import com.galrarel.qianbao.im.utils.Utils;

final class ResetLoginPasswordListener implements com.android.volley.Response.Listener {
    final UpdatePasswordActivity activity;
    final String key;

    ResetLoginPasswordListener(UpdatePasswordActivity activity, String key) {
        this.activity = activity;
        this.key = key;
    }

    @Override
    public final void onResponse(com.android.volley.Request request, Object response) {
        String newPassword = ((QBStringDataModel) response).getData();
        // Method value 1 is POST in Volley's Request.Method; the response listener keeps a
        // reference to this object so it can reach the activity later.
        QBaoJsonRequest jsonRequest = new QBaoJsonRequest<>(1, ServerUrl.URL_RESET_LOGIN_PASSWORD, QBDataModel.class, new ResetLoginPasswordResponseListener(this), this.activity.mErrorListener);
        String password = Utils.getPassword(newPassword, this.key);
        jsonRequest.addParams("mobile", this.activity.accountPhone);
        jsonRequest.addParams("password", password);
        // requestUuid is the value UpdatePasswordUuidListener stored earlier, so that request has
        // to succeed before this runs.
        jsonRequest.addParams("uuid", this.activity.requestUuid);
        // The sign covers the phone, uuid, encoded password and app secret joined in exactly this
        // order; changing the order or any value changes the sign.
        jsonRequest.addParams("sign", Utils.getSign(this.activity.accountPhone + this.activity.requestUuid + password + AppConfig.appSecret));
        this.activity.executeRequest(jsonRequest);
    }
}
