/*
 * Supplies the check URL and login page URL for one sub-project. Both share a host, so the cookies
 * that SubProjectLogin checks and clears belong to the same site.
 */
package com.galrarel.qianbao.im.ui.appstore;

import android.content.Context;

public final class SignSubProjectLogin extends SubProjectLogin {

    public SignSubProjectLogin(Context context) {
        super(context);
    }

    @Override
    protected final String getCheckUrl() {
        return "https://sign.example/j_spring_cas_security_check";
    }

	@Override
    protected final String getLoginPageUrl() {
        return "https://sign.example/api/account4Client/login";
    }

}
