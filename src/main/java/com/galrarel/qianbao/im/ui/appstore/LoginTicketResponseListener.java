/*
 * Second step of the sub-project login: takes the ticket string from the ticket response and posts
 * it as the "st" parameter to the sub-project's login page. The stored cookie goes along as a
 * Cookie header when one is set. The result of that post goes to LoginSuccessListener or
 * LoginErrorCleanupListener.
 */
package com.galrarel.qianbao.im.ui.appstore;

import android.text.TextUtils;

import com.galrarel.qianbao.im.net.http.QBDataModel;
import com.galrarel.qianbao.im.net.http.QBStringDataModel;
import com.galrarel.qianbao.im.net.http.QBaoJsonRequest;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;

final class LoginTicketResponseListener implements com.android.volley.Response.Listener<QBStringDataModel> {
    final SubProjectLogin subProject;

    LoginTicketResponseListener(SubProjectLogin subProject) {
        this.subProject = subProject;
    }

    @Override
    public void onResponse(com.android.volley.Request<?> volleyRequest, QBStringDataModel st) {
        // On a null response nothing is sent and no result is reported.
        if (st != null) {
            String result = st.getData();
            String loginPageUrl = this.subProject.getLoginPageUrl();
            try {
                // Cookies for the login page's host are cleared before the new login is posted; if
                // the URL cannot be parsed, clearing is skipped and the post still goes ahead.
                com.android.volley.CookieStore.getInstance().clear(new URL(loginPageUrl).getHost());
            } catch (Exception e) {
            }
            Map<String, String> getParams = new HashMap<>();
            getParams.put("st", result);
            Map<String, String> headers = null;
            if (!TextUtils.isEmpty(this.subProject.cookie)) {
                headers = new HashMap<>();
                headers.put("Cookie", this.subProject.cookie);
            }
            // Method 1 is Volley's POST.
            QBaoJsonRequest loginRequest = new QBaoJsonRequest(1, loginPageUrl, QBDataModel.class, new LoginSuccessListener(this.subProject), new LoginErrorCleanupListener(this.subProject));
            loginRequest.addParams(getParams);
            if (headers != null) {
                loginRequest.setHeaders(headers);
            }
            this.subProject.send(loginRequest);
        }
    }
}
