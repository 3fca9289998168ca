/*
 * Handles a successful web-client logout: hides the dialog, clears the global web-login flag and
 * closes the page.
 */
package com.galrarel.qianbao.im.ui.login;

import com.galrarel.qianbao.im.QianbaoApplication;

/**
 * 网页端已下线。
 */
final class KickOffWebResponseListener implements com.android.volley.Response.Listener {
    final KickOffWebActivity activity;

    KickOffWebResponseListener(KickOffWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(com.android.volley.Request request, Object response) {
        activity.hideWaitingDialog();
        // The flag is process-wide, so other screens see the web client as signed out from now on.
        QianbaoApplication.webClientLoggedIn = false;
        activity.finish();
    }
}
