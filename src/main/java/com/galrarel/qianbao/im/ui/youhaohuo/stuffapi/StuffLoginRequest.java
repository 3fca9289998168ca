package com.galrarel.qianbao.im.ui.youhaohuo.stuffapi;

import android.content.Context;

import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.ui.appstore.SubProjectLogin;

/**
 * Sets the check URL and the login page URL that SubProjectLogin uses for the stuff section. The
 * two setters are interchangeable and return this, so a listener can be chained in before login().
 */
public final class StuffLoginRequest
extends SubProjectLogin {
    public StuffLoginRequest(Context context) {
        super(context);
    }

    @Override
    protected final String getCheckUrl() {
        return "https://goodstuff.shop.example/j_spring_cas_security_check";
    }

    @Override
    protected final String getLoginPageUrl() {
        return ServerUrl.URL_STUFF_LOGIN;
    }

    /**
     * Both this and setCallback pass the listener to setListener, so whichever is called last
     * wins.
     */
    public final StuffLoginRequest setLoginStateListener(LoginStateListener listener) {
        setListener(listener);
        return this;
    }

    public final StuffLoginRequest setCallback(LoginStateListener listener) {
        setListener(listener);
        return this;
    }

    /**
     * Same as {@link #startLogin()}.
     */
    public final void login() {
        startLogin();
    }
}
