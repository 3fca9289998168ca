/*
 * Supplies the check and login page URLs that the SubProjectLogin base class uses for the
 * sub-project login. When a result arrives it also stores a userId cookie with the application's
 * cookie manager.
 */
package com.galrarel.qianbao.im.ui.banyan;

import android.content.Context;

import com.galrarel.qianbao.im.QianbaoApplication;
import com.galrarel.qianbao.im.model.vcard.HomeUserInfo;
import com.galrarel.qianbao.im.ui.appstore.SubProjectLogin;

public final class BanyanLoginWebHelper extends SubProjectLogin {

    public BanyanLoginWebHelper(Context context) {
        super(context);
    }

    @Override
    protected final String getCheckUrl() {
        return "https://reports.example/j_spring_cas_security_check";
    }

    @Override
    protected final String getLoginPageUrl() {
        return "https://reports.example/api/account4Client/login";
    }

    @Override
    public final void onResultReceived(String result) {
        // The base class handles the result first. The cookie string is then built from the
        // current user id, so id 1001 gives "userId=1001;". It is passed to the cookie manager
        // with the result string as both of its first two arguments.
        super.onResultReceived(result);
        StringBuilder builder = new StringBuilder();
        String userId = HomeUserInfo.getInstance().getUserId();
        builder.append("userId=" + userId);
        builder.append(";");
        String cookie = builder.toString();
        QianbaoApplication.getInstance().getCookieManager().setCookie(result, result, cookie);
    }

}
