/*
 * Handles a successful login-password change. It hides the waiting dialog, writes the new password
 * into the locally stored user record, shows a success toast and closes the change screen.
 */
package com.galrarel.qianbao.im.ui.set;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.login.UserItem;
import com.galrarel.qianbao.im.utils.ShowUtils;
import com.galrarel.qianbao.im.utils.sharedpreference.UserShareedpreference;

/**
 * 登录密码修改成功：保存新密码（自动登录用）并关闭页面。
 */
final class ChangePasswordSuccessListener implements com.android.volley.Response.Listener {
    final ChangePasswordActivity activity;
    final String newPassword;

    ChangePasswordSuccessListener(ChangePasswordActivity activity, String newPassword) {
        this.activity = activity;
        this.newPassword = newPassword;
    }

    @Override
    public final void onResponse(com.android.volley.Request request, Object response) {
        activity.hideWaitingDialog();
        UserItem user = UserShareedpreference.getUser(activity);
        // If no user is stored, nothing is saved, but the toast and finish still happen.
        if (user != null) {
            // The password comes from the constructor, the value the user typed; it is not taken
            // from the server response.
            user.setPassword(newPassword);
            UserShareedpreference.saveUser(activity, user);
        }
        ShowUtils.showToast(activity, R.string.success_set);
        activity.finish();
    }
}
