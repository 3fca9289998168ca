/*
 * Login-result callback for CouponHtmlActivity: a successful app login moves on to the
 * FortuneLogin dialog, while cancelling closes the activity. The boolean argument is ignored.
 */
package com.galrarel.qianbao.im.ui.coupon;

import com.galrarel.qianbao.im.ui.BaseActivity;

final class CouponLoginResultListener implements BaseActivity.LoginResultListener {
    final CouponHtmlActivity activity;

    CouponLoginResultListener(CouponHtmlActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoginSucess(boolean b) {
        activity.showFortuneDialog();
    }

    @Override
    public final void onCancelLogin() {
        activity.finish();
    }
}
