/*
 * First stage of a two-step login. It shows the waiting dialog when login starts and, on success,
 * starts a ServerLoginUrls login against a fixed host with LoginSuccessListener attached, which
 * then closes the dialog.
 */
package com.galrarel.qianbao.im.ui.assets;

import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.appstore.SubProjectLogin;
import com.galrarel.qianbao.im.ui.login.ServerLoginUrls;
import com.galrarel.qianbao.im.utils.ShowUtils;

final class MerchantLoginListener implements SubProjectLogin.LoginStateListener {
    final BaseActivity activity;

    MerchantLoginListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPrepareLogin(SubProjectLogin login) {
        this.activity.showWaitingDialog();
    }

    @Override
    public final void onSubProjectLoginCallback(SubProjectLogin login, boolean result) {
        if (result) {
            ServerLoginUrls loginUrls = new ServerLoginUrls(this.activity);
            loginUrls.setHost("agent.service.example");
            loginUrls.setListener(new LoginSuccessListener(this));
            loginUrls.startLogin();
            return;
        }
        // On failure there is no second stage to close the dialog, so it is hidden here before the
        // fixed toast.
        this.activity.hideWaitingDialog();
        ShowUtils.showToast("\u767b\u5f55\u5931\u8d25!");
    }
}
