/*
 * Reports login success for any response to the login-page post; the returned data model is not
 * inspected at all.
 */
package com.galrarel.qianbao.im.ui.appstore;

import com.galrarel.qianbao.im.net.http.QBDataModel;

final class LoginSuccessListener implements com.android.volley.Response.Listener<QBDataModel> {
    final SubProjectLogin subProject;

    LoginSuccessListener(SubProjectLogin subProject) {
        this.subProject = subProject;
    }

    @Override
    public void onResponse(com.android.volley.Request<?> request, QBDataModel response) {
        this.subProject.notifyLoginResult(true);
    }
}
