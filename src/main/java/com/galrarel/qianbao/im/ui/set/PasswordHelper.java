/*
 * Password gates bound to one BaseActivity. verifyPassword hands off to CheckPasswordActivity, so
 * the outcome comes back to the caller's onActivityResult under the given request code.
 * showSetLoginPasswordDialog shows a two-button prompt whose confirm button opens
 * SetLoginPasswordActivity.
 */
package com.galrarel.qianbao.im.ui.set;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.views.MyPromptDialog;

/**
 * 修改手势密码等操作前验证登录密码；没有登录密码时提示先设置。
 */
final class PasswordHelper {
    final BaseActivity activity;

    PasswordHelper(BaseActivity activity) {
        this.activity = activity;
    }

    /** 打开登录密码验证页，结果按requestCode回到调用页 */
    void verifyPassword(int requestCode) {
        CheckPasswordActivity.startForLoginCheck(activity, requestCode);
    }

    void showSetLoginPasswordDialog() {
        MyPromptDialog dialog = new MyPromptDialog(activity);
        // Both buttons are shown; cancel and the back key run empty handlers, so only confirm
        // leads anywhere.
        dialog.setButtonVisiableModel(MyPromptDialog.BOTH_BUTTON_VISIABLE);
        dialog.setTitle(R.string.not_login_password);
        dialog.setMsg(R.string.set_login_password);
        dialog.setClickListener(new MyPromptDialog.ClickListener() {
            @Override
            public void confirmButtonClick(View v) {
                // Started with startActivity rather than for a result, so the calling screen gets
                // no callback once the password is set.
                activity.startActivity(new Intent(activity, SetLoginPasswordActivity.class));
            }

            @Override
            public void cancelButtonClick(View v) {
            }

            @Override
            public void backKeyClick(DialogInterface dialog) {
            }
        });
        dialog.showDialog();
    }
}
