/*
 * Reacts to the sub-project login started by LoginCallback. On success it loads the first page of
 * photos, all photos for type 0 or the user's own for type 1; on failure it shows a toast and
 * closes the page after a delay through RetryRunnable.
 */
package com.galrarel.qianbao.im.ui.youhaohuo.search;

import android.os.Handler;

import com.galrarel.qianbao.im.ui.appstore.SubProjectLogin;
import com.galrarel.qianbao.im.utils.ShowUtils;

/**
 * 子项目登录回调：成功后加载数据，失败则提示并延时关闭页面
 */
final class LoginSubProjectCallback implements SubProjectLogin.LoginStateListener {
    final LoginCallback outer;

    LoginSubProjectCallback(LoginCallback loginCallback) {
        this.outer = loginCallback;
    }

    @Override
    public final void onSubProjectLoginCallback(SubProjectLogin subLogin, boolean isSucess) {
        // The dialog from onPrepareLogin is hidden, then shown again on success so it stays up
        // while the photos load.
        this.outer.outer.hideWaitingDialog();
        if (isSucess) {
            this.outer.outer.showWaitingDialog();
            if (this.outer.outer.type == 0) {
                this.outer.outer.loadAllPhotos(false);
            } else if (this.outer.outer.type == 1) {
                this.outer.outer.loadMyPhotos(false);
            }
        } else {
            ShowUtils.showToast("访问异常，未检索到数据，请稍后再试");
            // The activity finishes 2000 ms after the toast appears.
            new Handler().postDelayed(new RetryRunnable(this), 2000);
        }
    }

    @Override
    public final void onPrepareLogin(SubProjectLogin subLogin) {
        this.outer.outer.showWaitingDialog();
    }
}
