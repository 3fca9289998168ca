/*
 * Finishes the password flow on "done". Type 2 is the type that UpdatePasswordNavClickListener
 * sends to submitResetPassword. For it, the saved password is cleared and the login screen is
 * opened with this class name as its source. For type 0, the type sent to submitSetPassword, the
 * new password field is saved into the stored user. Every type then closes the activity.
 */
package com.galrarel.qianbao.im.ui.set;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.model.login.UserItem;
import com.galrarel.qianbao.im.ui.login.LoginActivity;
import com.galrarel.qianbao.im.utils.sharedpreference.UserShareedpreference;

final class UpdatePasswordDoneClickListener implements View.OnClickListener {
    final UpdatePasswordActivity activity;

    UpdatePasswordDoneClickListener(UpdatePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        if (this.activity.activityType == 2) {
            // UserShareedpreference.getUser's result is used without a null check, so a stored
            // user must exist for these branches.
            UserItem user = UserShareedpreference.getUser(this.activity.mContext);
            user.setPassword("");
            UserShareedpreference.saveUser(this.activity.mContext, user);
            LoginActivity.startWithFrom(this.activity.mContext, UpdatePasswordActivity.class.getName());
        } else if (this.activity.activityType == 0) {
            UserItem user = UserShareedpreference.getUser(this.activity.mContext);
            user.setPassword(this.activity.newPasswordEdit.getText().toString());
            UserShareedpreference.saveUser(this.activity.mContext, user);
        }
        this.activity.finish();
    }
}
