/*
 * Tracks the sub-project login that SearchResultLoginCallback starts. It shows the waiting dialog
 * while the login prepares and hides it when the result arrives. On success it shows the fragment
 * that matches the activity's from value. On failure it shows an error toast and finishes the
 * activity two seconds later.
 */
package com.galrarel.qianbao.im.ui.youhaohuo.activity;

import android.os.Handler;

import com.galrarel.qianbao.im.ui.appstore.SubProjectLogin;
import com.galrarel.qianbao.im.utils.ShowUtils;

final class SearchResultLoginResultListener implements SubProjectLogin.LoginStateListener {
    final SearchResultLoginCallback loginCallback;

    SearchResultLoginResultListener(SearchResultLoginCallback searchResultLoginCallback) {
        this.loginCallback = searchResultLoginCallback;
    }

    @Override
    public final void onPrepareLogin(SubProjectLogin subProjectLogin) {
        this.loginCallback.activity.showWaitingDialog();
    }

    @Override
    public final void onSubProjectLoginCallback(SubProjectLogin subProjectLogin, boolean ok) {
        this.loginCallback.activity.hideWaitingDialog();
        if (ok) {
            // A from value of 0 selects fragment 0, and any other value selects fragment 1.
            SearchResultActivity.switchFragment(this.loginCallback.activity, this.loginCallback.activity.from == 0 ? 0 : 1);
        } else {
            ShowUtils.showToast("访问异常，未检索到数据，请稍后再试");
            new Handler().postDelayed(new LoginFailureFinishTask(this), 2000);
        }
    }
}
