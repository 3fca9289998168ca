/*
 * Supplies the 宝约 login page url and security check url to the shared SubProjectLogin flow, which
 * the share viewer starts when a session times out.
 */
package com.galrarel.qianbao.im.ui.baoyue;

import android.content.Context;

import com.galrarel.qianbao.im.ui.appstore.SubProjectLogin;

public final class BaoyueLoginRequest extends SubProjectLogin {

    public BaoyueLoginRequest(Context context) {
        super(context);
    }

    @Override
    protected final String getLoginPageUrl() {
        return "https://mbaoy.qbao.com/api/v34/account4Client/login";
    }

    @Override
    protected final String getCheckUrl() {
        return "https://mbaoy.qbao.com/j_spring_cas_security_check";
    }
}
