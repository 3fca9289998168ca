/*
 * Reacts to a sub-project login started from the intelligent customer-service H5 screen. A waiting
 * dialog is shown when the login begins and hidden once its result arrives. On success the
 * screen's first child is made visible and the stored url is loaded again; on failure only a retry
 * toast appears.
 */
package com.galrarel.qianbao.im.ui;

import android.view.View;
import android.webkit.WebView;

import com.galrarel.qianbao.im.ui.appstore.SubProjectLogin;
import com.galrarel.qianbao.im.utils.ShowUtils;

/**
 * 智能客服H5登录状态回调
 */
final class IntelligentCSHtmlLoginListener implements SubProjectLogin.LoginStateListener {
    final IntelligentCSHtmlActivity activity;

    IntelligentCSHtmlLoginListener(IntelligentCSHtmlActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPrepareLogin(SubProjectLogin subProjectLogin) {
        activity.showWaitingDialog();
    }

    @Override
    public final void onSubProjectLoginCallback(SubProjectLogin subProjectLogin, boolean isSuccess) {
        activity.hideWaitingDialog();
        if (isSuccess) {
            WebView webView = activity.getChildAt(0);
            // If getChildAt(0) yields null, nothing is reloaded and a successful login leaves the
            // page unchanged.
            if (webView != null) {
                // The page is shown again before the original url is reloaded
                // with the new login state.
                webView.setVisibility(View.VISIBLE);
                activity.loadUrl(activity.url);
            }
        } else {
            ShowUtils.showToast("登录失败，请重新操作");
        }
    }
}
