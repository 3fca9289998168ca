package com.galrarel.qianbao.im.ui.task;

import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.appstore.SubProjectLogin;

/**
 * Signs on to the task site (mtask) with LoginChecker, as MyTaskHelperActivity2 does, then shows
 * the screen's task content; a failed sign-on leaves it empty.
 */
public final class TaskSiteLogin implements SubProjectLogin.LoginStateListener {

    private final BaseActivity activity;
    private final Runnable signedOn;

    private TaskSiteLogin(BaseActivity activity, Runnable signedOn) {
        this.activity = activity;
        this.signedOn = signedOn;
    }

    public static void start(BaseActivity activity, Runnable signedOn) {
        new LoginChecker(activity).setLoginStateListener(new TaskSiteLogin(activity, signedOn)).startLogin();
    }

    @Override
    public void onPrepareLogin(SubProjectLogin login) {
        activity.showWaitingDialog();
    }

    @Override
    public void onSubProjectLoginCallback(SubProjectLogin login, boolean success) {
        activity.hideWaitingDialog();
        if (success) {
            signedOn.run();
        }
    }
}
