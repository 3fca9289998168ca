/*
 * After a successful login, passes "menu:share:timeline" to the activity's execJsFuncIfExist and
 * then reloads the page. The isPalCity flag is ignored, and a cancelled login does nothing.
 */
package com.galrarel.qianbao.im.ui.appstore;

import com.galrarel.qianbao.im.ui.BaseActivity;

final class LoginCallbackListener implements BaseActivity.LoginResultListener {
    final QBaoAppStoreActivity activity;

    LoginCallbackListener(QBaoAppStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoginSucess(boolean isPalCity) {
        this.activity.execJsFuncIfExist("menu:share:timeline");
        this.activity.loadPage();
    }

    @Override
    public void onCancelLogin() {
    }
}
