/*
 * Called when Back closes the login waiting dialog. It cancels LoginManager's pending requests and
 * hides the dialog.
 */
package com.galrarel.qianbao.im.ui.login;

import com.galrarel.qianbao.im.views.LoadingDialogHelper;

/**
 * 登录中按返回键关闭等待框：取消正在进行的登录。
 */
final class KeyBackListener implements LoadingDialogHelper.OnDialogKeyBackListener {
    final LoginActivity activity;

    KeyBackListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onKeyBackListener() {
        // Cancelling first stops late responses from reaching login listeners after the user has
        // backed out.
        LoginManager.getInstance().cancelRequests();
        activity.hideWaitingDialog();
    }
}
