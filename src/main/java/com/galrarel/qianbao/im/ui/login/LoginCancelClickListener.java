/*
 * The close button on the login page behaves exactly like the Back key.
 */
package com.galrarel.qianbao.im.ui.login;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * 登录页右上角的关闭：同返回键，以“未登录”结束。
 */
final class LoginCancelClickListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginCancelClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // Going through onBackPressed keeps any Back handling in the activity the only exit path.
        activity.onBackPressed();
    }
}
