/*
 * Reacts to a 宝约 re-login started for a BaoyueShareViewerActivity. A waiting dialog is shown when
 * login is prepared and hidden when it ends; on success the activity's first child WebView is
 * shown and reloads the activity's url, otherwise a toast asks the user to retry.
 */
package com.galrarel.qianbao.im.ui.baoyue;

import android.view.View;
import android.webkit.WebView;

import com.galrarel.qianbao.im.ui.appstore.SubProjectLogin;
import com.galrarel.qianbao.im.utils.ShowUtils;

final class BaoyueLoginCallback implements SubProjectLogin.LoginStateListener {
    final BaoyueShareViewerActivity activity;

    BaoyueLoginCallback(BaoyueShareViewerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSubProjectLoginCallback(SubProjectLogin subProjectLogin, boolean success) {
        activity.hideWaitingDialog();
        if (success) {
            WebView webView = activity.getChildAt(0);
            // With no first child, nothing is reloaded, though the dialog is already hidden.
            if (webView != null) {
                webView.setVisibility(View.VISIBLE);
                activity.loadUrl(activity.getUrl());
            }
        } else {
            ShowUtils.showToast("登录失败，请重新操作");
        }
    }

    @Override
    public final void onPrepareLogin(SubProjectLogin subProjectLogin) {
        activity.showWaitingDialog();
    }
}
