/*
 * Runs the first of two chained logins for the task screen, with a waiting dialog shown while it
 * runs. On success, a second login against the task host starts and MyTaskSubLoginCallback handles
 * its result. On failure, the dialog is hidden, a failure toast is shown and the activity closes.
 */
package com.galrarel.qianbao.im.ui.task.helper;

import com.galrarel.qianbao.im.ui.appstore.SubProjectLogin;
import com.galrarel.qianbao.im.ui.login.ServerLoginUrls;
import com.galrarel.qianbao.im.utils.ShowUtils;

final class MyTaskLoginCallback implements SubProjectLogin.LoginStateListener {
    final MyTaskLoginListener loginListener;

    MyTaskLoginCallback(MyTaskLoginListener myTaskLoginListener) {
        this.loginListener = myTaskLoginListener;
    }

    @Override
    public void onPrepareLogin(SubProjectLogin login) {
        this.loginListener.activity.showWaitingDialog();
    }

    @Override
    public void onSubProjectLoginCallback(SubProjectLogin login, boolean isLoginSuccess) {
        if (isLoginSuccess) {
            // a second login against the task host follows the first one
            ServerLoginUrls loginUrls = new ServerLoginUrls(this.loginListener.activity);
            loginUrls.setHost("tasks.example");
            // The waiting dialog stays up here, and MyTaskSubLoginCallback hides it when the
            // second login ends.
            loginUrls.setListener(new MyTaskSubLoginCallback(this));
            loginUrls.startLogin();
            return;
        }
        this.loginListener.activity.hideWaitingDialog();
        ShowUtils.showToast("登录失败!");
        this.loginListener.activity.finish();
    }
}
