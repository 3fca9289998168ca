/*
 * Follows the sub-project login started by LifeServiceLoginCallback. It shows the waiting dialog
 * while the login is prepared and hides it when the result arrives. It then loads the activity's
 * data on success, or shows a login-failure toast and closes the activity on failure.
 */
package com.galrarel.qianbao.im.ui.cooya.index.activity;

import com.galrarel.qianbao.im.ui.appstore.SubProjectLogin;
import com.galrarel.qianbao.im.utils.ShowUtils;

final class LifeServiceLoginListener implements SubProjectLogin.LoginStateListener {
    final LifeServiceLoginCallback loginCallback;

    LifeServiceLoginListener(LifeServiceLoginCallback loginCallback1) {
        loginCallback = loginCallback1;
    }

    @Override
    public final void onPrepareLogin(SubProjectLogin subProjectLogin) {
        loginCallback.activity.showWaitingDialog();
    }

    @Override
    public final void onSubProjectLoginCallback(SubProjectLogin subProjectLogin, boolean success) {
        loginCallback.activity.hideWaitingDialog();
        if (success) {
            LifeServiceActivity.loadData(loginCallback.activity);
            // Returning here keeps the failure toast and finish below from running after a
            // successful login.
            return;
        }
        ShowUtils.showToast("登录失败，请重新操作");
        loginCallback.activity.finish();
    }
}
