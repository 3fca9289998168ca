package com.galrarel.qianbao.im.ui.appstore;

import android.content.Context;


/**
 * Single sign-on for app pages opened from chat ("/signin" links): the page in the service URL is both what the login
 * checks and where the user lands, so after a successful login the listener opens the service URL
 * with a valid session.
 */
public final class AppLoginHelper extends SubProjectLogin {

    public AppLoginHelper(Context context) {
        super(context);
    }

    @Override
    protected String getCheckUrl() {
        return getServiceUrl();
    }

    @Override
    protected String getLoginPageUrl() {
        return getServiceUrl();
    }
}
