/*
 * Runs its parent's login flow with a different pair of URLs; the check URL also becomes the
 * ticket request's service parameter.
 */
package com.galrarel.qianbao.im.ui.appstore;

import android.content.Context;

public final class StoreSubProjectLogin extends SubProjectLogin {

    public StoreSubProjectLogin(Context context) {
        super(context);
    }

    @Override
    protected final String getCheckUrl() {
        return "https://store.example/j_spring_cas_security_check";
    }

	@Override
    protected final String getLoginPageUrl() {
        return "https://store.example/wap/login";
    }
}
