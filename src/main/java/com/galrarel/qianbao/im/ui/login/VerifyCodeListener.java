/*
 * Stores the entered code in the activity's verifyCodes map under the user name, replacing any
 * earlier code, and then calls doLogin again.
 */
package com.galrarel.qianbao.im.ui.login;

/**
 * 图片验证码输入完成：记下验证码后重新登录。
 */
final class VerifyCodeListener implements VerifyCodeDialog.OnVerifyListener {
    final LoginActivity activity;

    VerifyCodeListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onVerify(String userName, String code) {
        activity.verifyCodes.put(userName, code);
        activity.doLogin();
    }
}
