package com.galrarel.qianbao.im.ui.cooya.car;

import com.android.volley.ab;
import com.galrarel.qianbao.im.net.SessionInvalidError;
import com.galrarel.qianbao.im.utils.Utils;

/**
 * Order matters: the dialog is hidden and the error shown before the login screen is opened for an
 * invalid session.
 */
final class VolleyErrorListener implements com.android.volley.u.a_2 {
    final CarWashApi api;

    VolleyErrorListener(CarWashApi carWashApi) {
        this.api = carWashApi;
    }

    @Override // com.android.volley.u.a_2
    public final void onErrorResponse(com.android.volley.q<?> request, ab error) {
        this.api.activity.hideWaitingDialog();
        Utils.showError(this.api.activity, error);
        if (error instanceof SessionInvalidError) {
            this.api.activity.skipToLoginActivity();
        }
    }
}
