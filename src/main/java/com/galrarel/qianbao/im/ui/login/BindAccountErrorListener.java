/*
 * Handles a failed request to bind an existing account by closing the waiting dialog and showing
 * the error.
 */
package com.galrarel.qianbao.im.ui.login;

import com.android.volley.VolleyError;
import com.galrarel.qianbao.im.utils.Utils;

/**
 * 绑定已有账号失败。
 */
final class BindAccountErrorListener implements com.android.volley.Response.ErrorListener {
    final BindAccountActivity activity;

    BindAccountErrorListener(BindAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(com.android.volley.Request<?> request, VolleyError error) {
        // The dialog is closed before the error is shown, so the message is not covered by it.
        activity.hideWaitingDialog();
        Utils.showError(activity.mContext, error);
    }
}
