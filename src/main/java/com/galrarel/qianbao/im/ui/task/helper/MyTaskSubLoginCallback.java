/*
 * Finishes the two-step login for MyTaskHelperActivity2 and always hides the waiting dialog first.
 * On success it builds the activity's pages, tabs and task-count receiver. On failure it shows a
 * toast and closes the activity. It reaches the activity through the outer login callback and its
 * listener.
 */
package com.galrarel.qianbao.im.ui.task.helper;

import android.support.v4.content.LocalBroadcastManager;

import com.galrarel.qianbao.im.receiver.TaskCountChangedReceiver;
import com.galrarel.qianbao.im.ui.appstore.SubProjectLogin;
import com.galrarel.qianbao.im.utils.ShowUtils;

final class MyTaskSubLoginCallback implements SubProjectLogin.LoginStateListener {
    final MyTaskLoginCallback loginCallback;

    MyTaskSubLoginCallback(MyTaskLoginCallback myTaskLoginCallback) {
        this.loginCallback = myTaskLoginCallback;
    }

    @Override
    public void onPrepareLogin(SubProjectLogin login) {
    }

    @Override
    public void onSubProjectLoginCallback(SubProjectLogin login, boolean isLoginSuccess) {
        this.loginCallback.loginListener.activity.hideWaitingDialog();
        if (isLoginSuccess) {
            // initAfterLogin runs before the pager adapter is set and initTabs runs after it. The
            // first page is then selected.
            this.loginCallback.loginListener.activity.initAfterLogin();
            MyTaskHelperActivity2.MyTaskPagerAdapter adapter = this.loginCallback.loginListener.activity.new MyTaskPagerAdapter(this.loginCallback.loginListener.activity.getSupportFragmentManager());
            this.loginCallback.loginListener.activity.viewPager.setAdapter(adapter);
            this.loginCallback.loginListener.activity.initTabs();
            this.loginCallback.loginListener.activity.viewPager.setCurrentItem(0);
            // The receiver is kept on the activity as well as registered, so the activity holds
            // the same instance that LocalBroadcastManager needs in order to unregister it.
            this.loginCallback.loginListener.activity.taskCountReceiver = new TaskCountChangedReceiver(this.loginCallback.loginListener.activity);
            LocalBroadcastManager instance = LocalBroadcastManager.getInstance(this.loginCallback.loginListener.activity);
            TaskCountChangedReceiver receiver = this.loginCallback.loginListener.activity.taskCountReceiver;
            instance.registerReceiver(receiver, TaskCountChangedReceiver.createIntentFilter());
            return;
        }
        ShowUtils.showToast("登录失败!");
        this.loginCallback.loginListener.activity.finish();
    }
}
