/*
 * Follows the StuffLoginRequest that SearchLoginListener starts after the app login. The waiting
 * dialog spans the attempt. Success loads hot searches and recommendations, and failure shows a
 * toast and closes the activity later.
 */
package com.galrarel.qianbao.im.ui.youhaohuo.activity;

import android.os.Handler;

import com.galrarel.qianbao.im.ui.appstore.SubProjectLogin;
import com.galrarel.qianbao.im.utils.ShowUtils;

final class SearchLoginCallback implements SubProjectLogin.LoginStateListener {

    final SearchLoginListener listener;

    SearchLoginCallback(SearchLoginListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onPrepareLogin(SubProjectLogin subProjectLogin) {
        listener.activity.showWaitingDialog();
    }

    @Override
    public final void onSubProjectLoginCallback(SubProjectLogin subProjectLogin, boolean isSucess) {
        listener.activity.hideWaitingDialog();
        if (isSucess) {
            SearchActivity.loadHotSearch(listener.activity);
            listener.activity.loadRecommandData();
        } else {
            ShowUtils.showToast("访问异常，未检索到数据，请稍后再试");
            // The Handler uses the current thread's looper, and the 2000 ms delay leaves the toast
            // visible before finish runs.
            new Handler().postDelayed(new FinishActivityRunnable(this), 2000);
        }
    }

}
