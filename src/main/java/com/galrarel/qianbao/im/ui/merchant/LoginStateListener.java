/*
 * Reacts to login broadcasts for MerchantActivity: a logout clears the activity's shop-info flag,
 * while login success and failure change nothing.
 */
package com.galrarel.qianbao.im.ui.merchant;

import com.galrarel.qianbao.im.receiver.LoginResponseReceiver;

final class LoginStateListener implements LoginResponseReceiver.LoginListener {
    final MerchantActivity activity;

    LoginStateListener(MerchantActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoginSuccess(boolean autoLogin) {
    }

    @Override
    public final void onLoginFailed() {

    }

    @Override
    public final void onLoggedOut() {
        activity.shopInfoGetted = false;
    }
}
