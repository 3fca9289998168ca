package com.galrarel.qianbao.im.ui.task;

import android.content.Context;

import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.ui.appstore.SubProjectLogin;

/**
 * Logs the user in to the task site (mtask) with the app's session, so its pages and requests
 * see the user.
 */
public final class LoginChecker extends SubProjectLogin {

    public LoginChecker(Context context) {
        super(context);
    }

    @Override
    protected final String getCheckUrl() {
        return "https://" + ServerUrl.MTASK_DOMIAN + ServerUrl.J_SPRING_CAS_SECURITY_CHECK;
    }

    @Override
    protected final String getLoginPageUrl() {
        return "https://" + ServerUrl.MTASK_DOMIAN + "/api/v34/account4Client/login";
    }

    public final LoginChecker setLoginStateListener(LoginStateListener listener) {
        setListener(listener);
        return this;
    }

    /**
     * Same as {@link #startLogin()}: a known session is reported at once, else a login is made.
     */
    public final void check() {
        startLogin();
    }
}
