/*
 * Handles a failed login-page post by showing the error, clearing every stored cookie for the
 * request's host, and reporting failure.
 */
package com.galrarel.qianbao.im.ui.appstore;

import com.android.volley.VolleyError;
import com.galrarel.qianbao.im.utils.Utils;

import java.net.URI;

final class LoginErrorCleanupListener implements com.android.volley.Response.ErrorListener {
    final SubProjectLogin subProject;

    LoginErrorCleanupListener(SubProjectLogin subProject) {
        this.subProject = subProject;
    }

    @Override
    public void onErrorResponse(com.android.volley.Request<?> request, VolleyError error) {
        Utils.showError(this.subProject.context, error);
        // With the host's cookies gone, the next startLogin finds no JSESSIONID cookie there and
        // goes through the ticket request again.
        com.android.volley.CookieStore.getInstance().clear(URI.create(request.getUrl()).getHost());
        this.subProject.notifyLoginResult(false);
    }
}
