/*
 * Reacts to the app login result for MyTaskHelperActivity2. Success starts the LoginChecker chain
 * that MyTaskLoginCallback handles, and cancelling closes the activity.
 */
package com.galrarel.qianbao.im.ui.task.helper;

import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.task.LoginChecker;

final class MyTaskLoginListener implements BaseActivity.LoginResultListener {
    final MyTaskHelperActivity2 activity;

    MyTaskLoginListener(MyTaskHelperActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onLoginSucess(boolean local) {
        // This runs on every login success, whether local or not.
        new LoginChecker(this.activity).setLoginStateListener(new MyTaskLoginCallback(this)).startLogin();
    }

    @Override
    public void onCancelLogin() {
        this.activity.finish();
    }
}
