/*
 * Reloads the home tab fragment's data after a successful login and after logout; a failed login
 * changes nothing, and the session-refresh flag is not looked at.
 */
package com.galrarel.qianbao.im.ui.homepage;

import com.galrarel.qianbao.im.receiver.LoginResponseReceiver;

/**
 * 登录状态变化后，首页页签重新加载（推荐内容随登录用户变化）。
 */
final class HomepageLoginListener implements LoginResponseReceiver.LoginListener {
    final HomeTabChildFragment fragment;

    HomepageLoginListener(HomeTabChildFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoginSuccess(boolean isSessionInvalidRefresh) {
        fragment.requestData();
    }

    @Override
    public void onLoginFailed() {
    }

    @Override
    public void onLoggedOut() {
        fragment.requestData();
    }
}
