/*
 * Handles a successful lookup when binding an existing account. It stores the returned account
 * name with the typed password as the saved user, then starts login on the bind page.
 */
package com.galrarel.qianbao.im.ui.login;

import com.galrarel.qianbao.im.model.login.UserItem;
import com.galrarel.qianbao.im.net.http.QBStringDataModel;
import com.galrarel.qianbao.im.utils.sharedpreference.UserShareedpreference;

/**
 * 绑定已有账号：查到账号名后保存它和密码，再以该账号登录。
 */
final class BindAccountSuccessListener implements com.android.volley.Response.Listener {
    final BindAccountActivity activity;
    final String password;

    BindAccountSuccessListener(BindAccountActivity activity, String password) {
        this.activity = activity;
        this.password = password;
    }

    @Override
    public final void onResponse(com.android.volley.Request request, Object response) {
        UserItem user = new UserItem();
        // The response must be a QBStringDataModel whose data is the account name. Any other type
        // throws ClassCastException.
        user.setName(((QBStringDataModel) response).getData());
        user.setPassword(password);
        // The user is saved before loginAccount is called, so it is already stored when the login
        // starts.
        UserShareedpreference.saveUser(activity, user);
        activity.loginAccount();
    }
}
