/*
 * Launches Weibo login with a new ThirdLoginBindHandler for the security screen and closes the
 * prompt dialog, after tracing the click.
 */
package com.galrarel.qianbao.im.ui.set;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.utils.share.QianbaoShareWeibo;
import com.galrarel.qianbao.im.views.MyPromptDialog;

/**
 * 使用微博登录的点击事件
 * 
 */
final class WeiboLoginClickListener implements View.OnClickListener {
    final SecurityPrivacyActivity activity;
    final MyPromptDialog promptDialog;

    WeiboLoginClickListener(SecurityPrivacyActivity activity, MyPromptDialog promptDialog) {
        this.activity = activity;
        this.promptDialog = promptDialog;
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // Unlike the QQ listener, no UI listener is stored on the activity; each click builds a
        // new handler.
        QianbaoShareWeibo.weiboLogin(activity, new ThirdLoginBindHandler(activity));
        promptDialog.dismissDialog();
    }
}
