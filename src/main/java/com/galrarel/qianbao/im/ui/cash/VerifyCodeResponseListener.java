/*
 * After the verify-code reply, hides the waiting dialog, dismisses the prompt dialog if it is
 * showing, and then calls onCashSuccess on CashMoneyActivity.
 */
package com.galrarel.qianbao.im.ui.cash;

final class VerifyCodeResponseListener implements com.android.volley.Response.Listener {

    final CashMoneyActivity activity;

    VerifyCodeResponseListener(CashMoneyActivity activity) {
        this.activity = activity;
    }

    public final void onResponse(com.android.volley.Request request, Object response) {
        activity.hideWaitingDialog();
        if (activity.promptDialog != null && activity.promptDialog.isShowing()) {
            activity.promptDialog.dismissDialog();
        }
        activity.onCashSuccess();
    }
}
