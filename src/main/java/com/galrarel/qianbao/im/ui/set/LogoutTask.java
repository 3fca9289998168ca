/*
 * Logs the user out in the three phases of an AsyncTask. onPreExecute runs on the UI thread and
 * shows the waiting dialog and sends the push logout notice. doInBackground runs off the main
 * thread, blanks the saved password and clears the shared user state. onPostExecute starts
 * QianBaoService with a fixed action, hides the dialog, reopens the main tab screen on the
 * homepage and finishes the settings screen.
 */
package com.galrarel.qianbao.im.ui.set;

import android.content.Intent;
import android.os.AsyncTask;

import com.galrarel.qianbao.im.QianbaoApplication;
import com.galrarel.qianbao.im.model.login.UserItem;
import com.galrarel.qianbao.im.model.vcard.HomeUserInfo;
import com.galrarel.qianbao.im.service.QianBaoService;
import com.galrarel.qianbao.im.ui.homepage.HomepageFragment;
import com.galrarel.qianbao.im.ui.main.MainTabActivity;
import com.galrarel.qianbao.im.utils.sharedpreference.UserShareedpreference;

/**
 * 退出当前账号：清掉保存的密码，让消息服务注销（它清理会话、缓存并发出退出广播），回到主界面首页。
 */
final class LogoutTask extends AsyncTask<Void, Void, Void> {
    /**
     * Owner listener; its activity field supplies the SettingActivity used in every phase.
     */
    final SettingLogoutDialogListener parent;

    LogoutTask(SettingLogoutDialogListener parent) {
        this.parent = parent;
    }

    @Override
    protected void onPreExecute() {
        parent.activity.showWaitingDialog();
        parent.activity.notifyPushLogout();
    }

    @Override
    protected Void doInBackground(Void... params) {
        SettingActivity activity = parent.activity;
        UserItem user = UserShareedpreference.getUser(activity);
        if (user != null) {
            // Only the password is blanked and the rest of the saved record is written back; with
            // no saved user this step is skipped.
            user.setPassword("");
            UserShareedpreference.saveUser(activity, user, false);
        }
        HomeUserInfo.getInstance().clear();
        QianbaoApplication.getInstance().logout();
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        SettingActivity activity = parent.activity;
        Intent service = new Intent(activity, QianBaoService.class);
        service.setAction("65540");
        activity.startService(service);
        activity.hideWaitingDialog();
        // Started before finish() so the settings screen is replaced by the main tab screen
        // showing the homepage fragment.
        MainTabActivity.startWithFragment(activity, HomepageFragment.class.getName());
        activity.finish();
    }
}
