/*
 * Error handler for the login-password check: it hides the waiting dialog, adds one to the shared
 * failed count in AppBackgroundChecker, then shows the error.
 */
package com.galrarel.qianbao.im.ui.set;

import com.android.volley.VolleyError;
import com.galrarel.qianbao.im.ui.gesturelock.AppBackgroundChecker;
import com.galrarel.qianbao.im.utils.Utils;

/**
 * 登录密码验证失败：记一次失败（三次后锁定），提示原因。
 */
final class CheckPasswordErrorListener implements com.android.volley.Response.ErrorListener {
    final CheckPasswordActivity activity;

    CheckPasswordErrorListener(CheckPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(com.android.volley.Request<?> request, VolleyError error) {
        activity.hideWaitingDialog();
        // This runs for every error, including network failures, not only for a wrong password.
        AppBackgroundChecker.addFailedCount();
        Utils.showError(activity.mContext, error);
    }
}
