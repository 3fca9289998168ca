/*
 * Password recovery callback: when the picture-code dialog reports success, it starts the
 * countdown on the "get code" view.
 */
package com.galrarel.qianbao.im.ui.login;

import com.galrarel.qianbao.im.utils.AlertDialogCallBack;

/**
 * 找回密码：图片验证码通过、短信已发出后，“获取验证码”开始倒计时。
 */
final class ForgetPasswordCallback implements AlertDialogCallBack {
    final ForgetPasswordActivity activity;

    ForgetPasswordCallback(ForgetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        activity.getCodeView.startCountDown();
    }

    /**
     * On failure the countdown is not started, so the button stays usable for another try.
     */
    @Override
    public void onFailed() {
    }
}
