/*
 * Success handler for the login-password check: it hides the waiting dialog, resets the shared
 * failed count, and then hands the rest of the work to CheckPasswordSuccessListener.finishChecked.
 */
package com.galrarel.qianbao.im.ui.set;


import com.galrarel.qianbao.im.ui.gesturelock.AppBackgroundChecker;

/**
 * 登录密码验证通过：清除失败次数；带凭据（uuid）时去设置新密码，否则把结果交回调用页。
 */
final class CheckPasswordLoginListener implements com.android.volley.Response.Listener {
    final CheckPasswordActivity activity;
    final String password;

    CheckPasswordLoginListener(CheckPasswordActivity activity, String password) {
        this.activity = activity;
        this.password = password;
    }

    @Override
    public final void onResponse(com.android.volley.Request request, Object response) {
        activity.hideWaitingDialog();
        // This pairs with the increment in CheckPasswordErrorListener, so earlier failures do not
        // carry past a successful check.
        AppBackgroundChecker.clearFailedCount();
        // true marks the checked password as the login password when it is passed on to
        // ChangePasswordActivity.
        CheckPasswordSuccessListener.finishChecked(activity, password, true);
    }
}
