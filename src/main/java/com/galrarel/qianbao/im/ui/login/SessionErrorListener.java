/*
 * On a failed request, closes the activity's waiting dialog first and then shows the error through
 * Utils.showError with the activity's context.
 */
package com.galrarel.qianbao.im.ui.login;

import com.android.volley.VolleyError;
import com.galrarel.qianbao.im.utils.Utils;

/**
 * 绑定账号后登录失败。
 */
final class SessionErrorListener implements com.android.volley.Response.ErrorListener {
    final BindAccountActivity activity;

    SessionErrorListener(BindAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(com.android.volley.Request<?> request, VolleyError error) {
        activity.hideWaitingDialog();
        Utils.showError(activity.mContext, error);
    }
}
