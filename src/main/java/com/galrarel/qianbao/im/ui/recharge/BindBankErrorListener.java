/*
 * Handles a failed bind-card request from the card-verification screen by closing the waiting
 * dialog and showing the network error.
 */
package com.galrarel.qianbao.im.ui.recharge;

import com.galrarel.qianbao.im.utils.Utils;

final class BindBankErrorListener implements com.android.volley.Response.ErrorListener {
    final RechargeVerifyCardInfoActivity activity;

    BindBankErrorListener(RechargeVerifyCardInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(com.android.volley.Request<?> request, com.android.volley.VolleyError error) {
        // Closes the dialog opened before the request, or it would stay on screen after the
        // failure.
        activity.hideWaitingDialog();
        Utils.showError(activity.getApplicationContext(), error);
    }
}
