/*
 * Listens for the local broadcast about the WeChat authorization result and closes the login
 * page's waiting dialog.
 */
package com.galrarel.qianbao.im.ui.login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 微信授权结果（本地广播"auth.result.from.weixin.action"）：授权未成功时关闭登录中的等待框。
 */
final class AuthResultReceiver extends BroadcastReceiver {
    final LoginActivity activity;

    AuthResultReceiver(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The intent is not inspected, so any broadcast delivered here hides the dialog.
        activity.hideWaitingDialog();
    }
}
