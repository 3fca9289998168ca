package com.galrarel.qianbao.im.ui.login;

import com.android.volley.ab;
import com.galrarel.qianbao.im.utils.Utils;

/**
 * 绑定账号后登录失败。
 */
final class SessionErrorListener implements com.android.volley.u.a_2 {
    final BindAccountActivity activity;

    SessionErrorListener(BindAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(com.android.volley.q<?> request, ab error) {
        activity.hideWaitingDialog();
        Utils.showError(activity.mContext, error);
    }
}
