/*
 * Progress callback for the coupon page's FortuneLogin: it shows a waiting dialog while login
 * runs, hides it on completion, then either reveals and reloads the web view or shows a
 * login-failed toast.
 */
package com.galrarel.qianbao.im.ui.coupon;

import android.view.View;
import android.webkit.WebView;

import com.galrarel.qianbao.im.ui.appstore.SubProjectLogin;
import com.galrarel.qianbao.im.utils.ShowUtils;

final class LoginProgressListener implements SubProjectLogin.LoginStateListener {
    final CouponHtmlActivity activity;

    LoginProgressListener(CouponHtmlActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPrepareLogin(SubProjectLogin subProjectLogin) {
        activity.showWaitingDialog();
    }

    @Override
    public final void onSubProjectLoginCallback(SubProjectLogin subProjectLogin, boolean success) {
        activity.hideWaitingDialog();
        if (success) {
            // The page is loaded again from its current URL once login succeeds; if no WebView
            // comes back, nothing further happens.
            WebView webView = activity.getChildAt(0);
            if (webView != null) {
                webView.setVisibility(View.VISIBLE);
                activity.loadUrl(activity.getUrl());
            }
        } else {
            ShowUtils.showToast("登录失败，请重新操作");
        }
    }
}
