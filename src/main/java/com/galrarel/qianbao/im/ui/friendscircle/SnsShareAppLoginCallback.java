/*
 * Reacts to the state of the sub-project login started by SnsShareAppClickListener. It shows the
 * activity's waiting dialog when login is prepared and hides it when the result arrives. On
 * success only, it opens QBaoAppStoreActivity with the URL read back from the login.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.appstore.QBaoAppStoreActivity;
import com.galrarel.qianbao.im.ui.appstore.SubProjectLogin;

/**
 * 子项目登录回调 - 成功后打开应用商店。
 * <p/>
 * <b>流程：</b><br/>
 * <ol>
 *   <li>{@link #onSubProjectLoginCallback(SubProjectLogin, boolean)}：
 *     隐藏 loading → 若 success==true，调用 {@link QBaoAppStoreActivity#start} 跳转商店。</li>
 *   <li>{@link #onPrepareLogin(SubProjectLogin)}：显示 loading。</li>
 * </ol>
 */
final class SnsShareAppLoginCallback implements SubProjectLogin.LoginStateListener {
    /**
     * Kept so the callback can reach the header view's context when starting the store.
     */
    final SnsShareAppClickListener parentListener;
    final BaseActivity activity;

    SnsShareAppLoginCallback(SnsShareAppClickListener parentListener, BaseActivity activity) {
        this.parentListener = parentListener;
        this.activity = activity;
    }

    @Override
    public final void onSubProjectLoginCallback(SubProjectLogin login, boolean success) {
        // Hidden before the success check, so a failed login also clears the dialog shown in
        // onPrepareLogin.
        activity.hideWaitingDialog();
        if (success) {
            // 登录成功 → 启动应用商店跳转
            QBaoAppStoreActivity.start(parentListener.headerView.context, login.getServiceUrl());
        }
    }

    @Override
    public final void onPrepareLogin(SubProjectLogin login) {
        activity.showWaitingDialog();
    }
}
