/*
 * Reacts to the sub-project login started by FindLikeLoginListener. onPrepareLogin shows the
 * waiting dialog, and the result callback hides it. On success it begins the activity's data
 * loading; on failure it shows a toast and closes the activity two seconds later.
 */
package com.galrarel.qianbao.im.ui.youhaohuo.activity;

import android.os.Handler;
import android.text.TextUtils;

import com.galrarel.qianbao.im.ui.appstore.SubProjectLogin;
import com.galrarel.qianbao.im.utils.ShowUtils;

final class FindLikeLoadCallback implements SubProjectLogin.LoginStateListener {

    final FindLikeLoginListener loginCallback;

    FindLikeLoadCallback(FindLikeLoginListener findLikeLoginListener) {
        loginCallback = findLikeLoginListener;
    }

    @Override
    public final void onSubProjectLoginCallback(SubProjectLogin subProjectLogin, boolean success) {
        loginCallback.activity.hideWaitingDialog();
        if (success) {
            // With an empty or null stuffId nothing is requested, and the dialog stays hidden.
            if (!TextUtils.isEmpty(loginCallback.activity.stuffId)) {
                loginCallback.activity.showWaitingDialog();
                // isLocal picks the path. A local lookup goes straight to the similar-item list;
                // otherwise the special shop is fetched first, and its listener then loads the
                // list.
                if (loginCallback.activity.isLocal) {
                    loginCallback.activity.loadSimilarStuff(false);
                } else {
                    loginCallback.activity.loadSpecialShop();
                }
            }
        } else {
            ShowUtils.showToast("访问异常，未检索到数据，请稍后再试");
            // new Handler() binds to the calling thread's looper. The 2000 ms delay leaves the
            // toast visible before the activity finishes.
            new Handler().postDelayed(new FindLikeFinishRunnable(this), 2000);
        }
    }

    @Override
    public final void onPrepareLogin(SubProjectLogin subProjectLogin) {
        loginCallback.activity.showWaitingDialog();
    }
}
