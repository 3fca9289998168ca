/*
 * Starts QQ login for third-party binding. It creates a fresh ThirdLoginBindHandler and a
 * QQBaseUiListener built on it, stores the listener on the activity, launches QQ login with the
 * application's Tencent instance, and closes the prompt dialog.
 */
package com.galrarel.qianbao.im.ui.set;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.QianbaoApplication;
import com.galrarel.qianbao.im.utils.share.QianbaoShareQQ;
import com.galrarel.qianbao.im.views.MyPromptDialog;

/**
 * 使用 QQ 登录的点击事件
 * 
 * 
 */
final class QqLoginClickListener implements View.OnClickListener {
    final SecurityPrivacyActivity activity;
    final MyPromptDialog promptDialog;

    QqLoginClickListener(SecurityPrivacyActivity activity, MyPromptDialog promptDialog) {
        this.activity = activity;
        this.promptDialog = promptDialog;
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        final ThirdLoginBindHandler handler = new ThirdLoginBindHandler(activity);
        // Keeping the listener in activity.qqUiListener lets the activity reach it after login
        // returns; each click replaces the previous listener.
        activity.qqUiListener = new QianbaoShareQQ.QQBaseUiListener(activity, handler);
        QianbaoShareQQ.qq_login(activity, QianbaoApplication.tencent, handler, activity.qqUiListener);
        promptDialog.dismissDialog();
    }
}
