/*
 * When SecurityBindingChecker reports a ready mobile, a new PaymentPwdHelper bound to the activity
 * sends the set-trade-password request, and its listeners take over.
 */
package com.galrarel.qianbao.im.ui.set;

// Starts the payment-password setup for SecurityDetectActivity.
final class SecurityDetectCallback implements SecurityBindingChecker.MobileCallback {
    final SecurityDetectActivity activity;

    SecurityDetectCallback(SecurityDetectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMobileReady() {
        new PaymentPwdHelper(activity).requestSetTradePwd();
    }
}
