/*
 * Handles the sub-project login state for the LBS H5 screen. The activity's waiting dialog is
 * shown when login starts and hidden when it ends. Success reloads the activity's url in its first
 * child, and failure shows a toast asking the user to retry.
 */
package com.galrarel.qianbao.im.ui;

import android.view.View;
import android.webkit.WebView;

import com.galrarel.qianbao.im.ui.appstore.SubProjectLogin;
import com.galrarel.qianbao.im.utils.ShowUtils;

/**
 * LBS登录状态回调
 */
final class LBSHtmlLoginListener implements SubProjectLogin.LoginStateListener {
    final LBSHtmlActivity activity;

    LBSHtmlLoginListener(LBSHtmlActivity activity) {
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
            // With no first child available, the dialog is still hidden but nothing is loaded.
            if (webView != null) {
                // The page reappears before the stored url is loaded
                // again.
                webView.setVisibility(View.VISIBLE);
                activity.loadUrl(activity.url);
            }
        } else {
            ShowUtils.showToast("登录失败，请重新操作");
        }
    }

}
