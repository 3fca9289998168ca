/*
 * MobileCallback for SecurityBindingChecker: after a bound phone is confirmed, it starts payment
 * password setup through a PaymentPwdHelper.
 */
package com.galrarel.qianbao.im.ui.set;

/**
 * 已绑定手机后去设置支付密码。
 */
final class PrivacyTradePasswordCallback implements SecurityBindingChecker.MobileCallback {
    final SecurityPrivacyActivity activity;

    PrivacyTradePasswordCallback(SecurityPrivacyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onMobileReady() {
        // A new helper is created for each call, bound to this activity.
        new PaymentPwdHelper(activity).requestSetTradePwd();
    }
}
