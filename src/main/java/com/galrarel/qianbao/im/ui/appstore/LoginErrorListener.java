/*
 * Handles a failed ticket request by showing the error and reporting login failure. Unlike the
 * login-page error handler, it leaves the cookie store untouched.
 */
package com.galrarel.qianbao.im.ui.appstore;

import com.android.volley.VolleyError;
import com.galrarel.qianbao.im.utils.Utils;

final class LoginErrorListener implements com.android.volley.Response.ErrorListener {
    final SubProjectLogin subProject;

    LoginErrorListener(SubProjectLogin subProject) {
        this.subProject = subProject;
    }

    @Override
    public void onErrorResponse(com.android.volley.Request<?> request, VolleyError error) {
        Utils.showError(this.subProject.context, error);
        this.subProject.notifyLoginResult(false);
    }
}
