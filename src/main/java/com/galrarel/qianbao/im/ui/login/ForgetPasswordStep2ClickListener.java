/*
 * Click handler for the confirm button in step two of password recovery. It passes the click to
 * the activity's static submit method.
 */
package com.galrarel.qianbao.im.ui.login;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * 找回密码第二步的“确定”。
 */
final class ForgetPasswordStep2ClickListener implements View.OnClickListener {
    final ForgetPasswordStep2Activity activity;

    ForgetPasswordStep2ClickListener(ForgetPasswordStep2Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The click is recorded with the monitoring agent before it is handled.
        NBSEventTrace.onClickEvent(v);
        ForgetPasswordStep2Activity.submitNewPassword(activity);
    }
}
