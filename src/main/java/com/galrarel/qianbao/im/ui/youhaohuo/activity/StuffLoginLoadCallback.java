/*
 * Handles the sub-project login result for the main stuff screen. The waiting dialog shown in
 * onPrepareLogin is hidden first. On success, static helpers on StuffActivity load the page's
 * sections; on failure, a toast is shown and StuffFinishRunnable closes the activity two seconds
 * later.
 */
package com.galrarel.qianbao.im.ui.youhaohuo.activity;

import android.os.Handler;

import com.galrarel.qianbao.im.ui.appstore.SubProjectLogin;
import com.galrarel.qianbao.im.utils.ShowUtils;

final class StuffLoginLoadCallback implements SubProjectLogin.LoginStateListener {

    final StuffLoginListener loginCallback;

    StuffLoginLoadCallback(StuffLoginListener stuffLoginListener) {
        loginCallback = stuffLoginListener;
    }

    @Override
    public final void onSubProjectLoginCallback(SubProjectLogin subProjectLogin, boolean success) {
        // The dialog is hidden before branching, so neither outcome leaves it on screen.
        loginCallback.activity.hideWaitingDialog();
        if (success) {
            // Data is initialised first, then each section of the page is loaded. Passing false to
            // requestRecommend marks it as a first load, not a refresh.
            StuffActivity.initData(loginCallback.activity);
            StuffActivity.loadBanner(loginCallback.activity);
            StuffActivity.loadModule(loginCallback.activity);
            StuffActivity.loadMenu(loginCallback.activity);
            StuffActivity.requestRecommend(loginCallback.activity, false);
            StuffActivity.loadMessages(loginCallback.activity);
            StuffActivity.loadNotice(loginCallback.activity);
        } else {
            ShowUtils.showToast("访问异常，未检索到数据，请稍后再试");
            // The 2000 ms delay keeps the toast visible before the screen closes. The runnable
            // reaches the activity through this callback's loginCallback.
            new Handler().postDelayed(new StuffFinishRunnable(this), 2000);
        }
    }

    @Override
    public final void onPrepareLogin(SubProjectLogin subProjectLogin) {
        loginCallback.activity.showWaitingDialog();
    }
}
