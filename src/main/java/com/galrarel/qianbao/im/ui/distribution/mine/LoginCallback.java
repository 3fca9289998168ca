/*
 * Passes sub-project login progress to MyDistributionActivity. A waiting dialog is shown before
 * login and hidden when the result arrives. Success continues to the activity's stored
 * loginTarget, while failure shows a toast and closes the activity.
 */
package com.galrarel.qianbao.im.ui.distribution.mine;

import com.galrarel.qianbao.im.ui.appstore.SubProjectLogin;
import com.galrarel.qianbao.im.utils.ShowUtils;

final class LoginCallback implements SubProjectLogin.LoginStateListener {
    final MyDistributionActivity activity;

    LoginCallback(MyDistributionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPrepareLogin(SubProjectLogin project) {
        activity.showWaitingDialog();
    }

    @Override
    public final void onSubProjectLoginCallback(SubProjectLogin project, boolean success) {
        activity.hideWaitingDialog();
        if (success) {
            MyDistributionActivity.onSubProjectLoggedIn(activity, activity.loginTarget);
        } else {
            ShowUtils.showToast("登录失败，请重新操作");
            activity.finish();
        }
    }
}
