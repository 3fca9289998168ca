/*
 * Bridges a SubProjectLogin run to SignActivity: onPrepareLogin shows a waiting dialog and the
 * login callback hides it. On success, the WebView returned by getChildAt(0) is made visible and
 * reloads the current URL; if that is null nothing loads. On failure a toast asks the user to
 * retry.
 */
package com.galrarel.qianbao.im.ui.signin;

import android.view.View;
import android.webkit.WebView;

import com.galrarel.qianbao.im.ui.appstore.SubProjectLogin;
import com.galrarel.qianbao.im.utils.ShowUtils;

final class SubProjectLoginListener implements SubProjectLogin.LoginStateListener {

    final SignActivity activity;

    SubProjectLoginListener(SignActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSubProjectLoginCallback(SubProjectLogin login, boolean isSucess) {
        activity.hideWaitingDialog();
        if (isSucess) {
            WebView web = activity.getChildAt(0);
            if (web != null) {
                web.setVisibility(View.VISIBLE);
                activity.loadUrl(activity.getUrl());
            }
        } else {
            ShowUtils.showToast("登录失败，请重新操作");
        }
    }

    @Override
    public final void onPrepareLogin(SubProjectLogin login) {
        activity.showWaitingDialog();
    }

}
