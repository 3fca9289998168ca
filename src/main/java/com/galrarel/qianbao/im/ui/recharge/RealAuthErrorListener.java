/*
 * Handles a failed real-name lookup by closing the waiting dialog and showing the network error.
 */
package com.galrarel.qianbao.im.ui.recharge;

import com.galrarel.qianbao.im.utils.Utils;

final class RealAuthErrorListener implements com.android.volley.Response.ErrorListener {
    final RechargeVerifyCardInfoActivity activity;

    RealAuthErrorListener(RechargeVerifyCardInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(com.android.volley.Request<?> request, com.android.volley.VolleyError error) {
        // Without this the dialog opened in initViews would stay up after the failure.
        activity.hideWaitingDialog();
        Utils.showError(activity.getApplicationContext(), error);
    }
}
