/*
 * Receives the result of the sub-project login started by HtmlLoginCallback. onPrepareLogin shows
 * a waiting dialog, and the result callback hides it. On success the WebView is made visible, the
 * activity's url is loaded and the subscription state is refreshed; on failure a toast is shown
 * and the activity closes.
 */
package com.galrarel.qianbao.im.ui.banyan;

import android.view.View;
import android.webkit.WebView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.appstore.SubProjectLogin;
import com.galrarel.qianbao.im.utils.ShowUtils;

final class SubProjectLoginCallback implements SubProjectLogin.LoginStateListener {
    final HtmlLoginCallback loginCallback;

    SubProjectLoginCallback(HtmlLoginCallback loginCallback) {
        this.loginCallback = loginCallback;
    }

    @Override
    public final void onSubProjectLoginCallback(SubProjectLogin login,
                                                boolean result) {
        this.loginCallback.activity.hideWaitingDialog();
        if (result) {
            // If the first child is null, nothing is loaded or queried, even though the login
            // succeeded.
            WebView webView = loginCallback.activity.getChildAt(0);
            if (webView != null) {
                webView.setVisibility(View.VISIBLE);
                this.loginCallback.activity.loadUrl(
                        this.loginCallback.activity.url);
                // The query runs only when url is the helper page, as refreshSubscriptionState
                // checks.
                this.loginCallback.activity
                        .refreshSubscriptionState(this.loginCallback.activity.url);
            }
        } else {
            ShowUtils.showToast(R.string.small_login_failed);
            this.loginCallback.activity.finish();
        }
    }

    @Override
    public final void onPrepareLogin(SubProjectLogin login) {
        loginCallback.activity.showWaitingDialog();
    }
}
