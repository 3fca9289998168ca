/*
 * Requests an SMS code for the account phone when tapped, passing getCodeView along so
 * UpdatePasswordActivity.requestSmsCode can use it.
 */
package com.galrarel.qianbao.im.ui.set;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class UpdatePasswordClickListener implements View.OnClickListener {
    final UpdatePasswordActivity activity;

    UpdatePasswordClickListener(UpdatePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        UpdatePasswordActivity.requestSmsCode(this.activity, this.activity.accountPhone, this.activity.getCodeView);
    }
}
