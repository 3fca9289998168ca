/*
 * Shared Volley error handler for car-wash requests: it hides the waiting dialog, shows the error
 * on the owning activity, and sends the user to login when the session is invalid.
 */
package com.galrarel.qianbao.im.ui.cooya.car;

import com.android.volley.VolleyError;
import com.galrarel.qianbao.im.net.SessionInvalidError;
import com.galrarel.qianbao.im.utils.Utils;

final class VolleyErrorListener implements com.android.volley.Response.ErrorListener {
    final CarWashApi api;

    VolleyErrorListener(CarWashApi carWashApi) {
        this.api = carWashApi;
    }

    @Override // com.android.volley.Response.ErrorListener
    public final void onErrorResponse(com.android.volley.Request<?> request, VolleyError error) {
        // The waiting dialog is hidden first so it is not left on screen over the error message or
        // the login redirect.
        this.api.activity.hideWaitingDialog();
        Utils.showError(this.api.activity, error);
        // Only a SessionInvalidError triggers the redirect; every other error stops after the
        // message is shown.
        if (error instanceof SessionInvalidError) {
            this.api.activity.skipToLoginActivity();
        }
    }
}
