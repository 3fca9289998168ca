package com.galrarel.qianbao.im.ui.fortune;

import android.content.Context;

import com.galrarel.qianbao.im.ui.appstore.SubProjectLogin;

/**
 * Logs the user in to the coupon site (through {@link CouponLoginPage}) before a coupon page or
 * draw is used; the listener hears when it starts and whether it worked.
 */
public final class FortuneLogin {
    private final CouponLoginPage login;

    public FortuneLogin(Context context) {
        login = new CouponLoginPage(context);
    }

    public FortuneLogin setLoginStateListener(SubProjectLogin.LoginStateListener listener) {
        login.setListener(listener);
        return this;
    }

    public void startLogin() {
        login.startLogin();
    }
}
