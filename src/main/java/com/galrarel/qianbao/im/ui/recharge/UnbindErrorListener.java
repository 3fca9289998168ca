package com.galrarel.qianbao.im.ui.recharge;

import com.galrarel.qianbao.im.utils.Utils;

/**
 * Error path of the unbind request: clears the waiting dialog and reports the error.
 */
final class UnbindErrorListener implements com.android.volley.u.a_2 {
    final RechargeActivity activity;

    UnbindErrorListener(RechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(com.android.volley.q<?> request, com.android.volley.ab error) {
        activity.hideWaitingDialog();
        Utils.showError(activity.getApplicationContext(), error);
    }
}
