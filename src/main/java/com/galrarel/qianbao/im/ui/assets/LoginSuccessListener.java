/*
 * Second-stage login callback, created by MerchantLoginListener after the first login succeeds. It
 * closes the waiting dialog that the first stage opened, then opens MarginActivity on success or
 * shows a fixed toast on failure.
 */
package com.galrarel.qianbao.im.ui.assets;

import android.content.Intent;

import com.galrarel.qianbao.im.ui.appstore.SubProjectLogin;
import com.galrarel.qianbao.im.utils.ShowUtils;

final class LoginSuccessListener implements SubProjectLogin.LoginStateListener {
    final MerchantLoginListener parent;

    LoginSuccessListener(MerchantLoginListener merchantLoginListener) {
        this.parent = merchantLoginListener;
    }

    /**
     * Nothing to prepare here, because the first stage has already shown the waiting dialog.
     */
    @Override
    public final void onPrepareLogin(SubProjectLogin login) {
    }

    @Override
    public final void onSubProjectLoginCallback(SubProjectLogin login, boolean result) {
        this.parent.activity.hideWaitingDialog();
        if (result) {
            Intent intent = new Intent(this.parent.activity, MarginActivity.class);
            this.parent.activity.startActivity(intent);
            return;
        }
        ShowUtils.showToast("\u767b\u5f55\u5931\u8d25!");
    }
}
