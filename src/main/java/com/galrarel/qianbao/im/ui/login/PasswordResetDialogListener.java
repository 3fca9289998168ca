/*
 * Answers the three callbacks of the success prompt: confirming opens the login screen and then
 * closes the reset activity, while cancel and the back key do nothing.
 */
package com.galrarel.qianbao.im.ui.login;

import android.content.DialogInterface;
import android.view.View;

import com.galrarel.qianbao.im.views.MyPromptDialog;

/**
 * 密码重设成功的提示：确认后回登录页用新密码登录。
 */
final class PasswordResetDialogListener implements MyPromptDialog.ClickListener {
    final ForgetPasswordStep2Activity activity;

    PasswordResetDialogListener(ForgetPasswordStep2Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void confirmButtonClick(View v) {
        LoginActivity.start(activity);
        // Finishing after starting login keeps back from the login screen from returning to this
        // activity.
        activity.finish();
    }

    @Override
    public final void cancelButtonClick(View v) {
    }

    @Override
    public final void backKeyClick(DialogInterface dialog) {
    }
}
