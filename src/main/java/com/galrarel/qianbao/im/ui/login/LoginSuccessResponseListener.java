/*
 * Handles a successful login after binding an account. It hides the dialog, marks the app logged
 * in, saves the result, and closes the bind page with RESULT_OK.
 */
package com.galrarel.qianbao.im.ui.login;

import android.app.Activity;

import com.galrarel.qianbao.im.QianbaoApplication;
import com.galrarel.qianbao.im.model.login.UserInfoAfterLogin;

/**
 * 绑定账号后登录成功：保存登录结果、启动相关服务，结束绑定页。
 */
final class LoginSuccessResponseListener implements com.android.volley.Response.Listener {
    final BindAccountActivity activity;

    LoginSuccessResponseListener(BindAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(com.android.volley.Request request, Object response) {
        activity.hideWaitingDialog();
        QianbaoApplication.isLoggedIn = true;
        // The response must be UserInfoAfterLogin. Any other type throws ClassCastException.
        LoginHandler.saveLoginResult(activity, (UserInfoAfterLogin) response);
        // RESULT_OK tells the page that opened the bind screen that the user is now logged in.
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
