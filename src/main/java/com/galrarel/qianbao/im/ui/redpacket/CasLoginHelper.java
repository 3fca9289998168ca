package com.galrarel.qianbao.im.ui.redpacket;

import android.content.Context;

import com.galrarel.qianbao.im.ui.appstore.SubProjectLogin;

/**
 * CAS single sign-on for the red packet pages: the page in the service URL is both what the login
 * checks and where the user lands, so after a successful login the listener opens the service URL
 * with a valid session.
 */
public final class CasLoginHelper extends SubProjectLogin {

    public CasLoginHelper(Context context) {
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
