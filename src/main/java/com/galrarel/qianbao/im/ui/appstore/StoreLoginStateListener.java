package com.galrarel.qianbao.im.ui.appstore;

import android.view.View;
import android.webkit.WebView;

import com.galrarel.qianbao.im.utils.ShowUtils;

/**
 * Shows a waiting dialog during sub-project login and reloads the current page on success.
 */
final class StoreLoginStateListener implements SubProjectLogin.LoginStateListener {
    final QBaoAppStoreActivity activity;

    StoreLoginStateListener(QBaoAppStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubProjectLoginCallback(SubProjectLogin subProject, boolean success) {
        this.activity.hideWaitingDialog();
        if (success) {
            WebView currentView = this.activity.getChildAt(0);
            // If there is no first WebView child, the reload is skipped even though the login
            // succeeded.
            if (currentView != null) {
                currentView.setVisibility(View.VISIBLE);
                this.activity.loadUrl(this.activity.getUrl());
            }
        } else {
            ShowUtils.showToast("登录失败，请重新操作");
        }
    }

    @Override
    public void onPrepareLogin(SubProjectLogin subProject) {
        this.activity.showWaitingDialog();
    }
}
