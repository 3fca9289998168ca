/*
 * Close button handler of the verify-success screen. It reports the click to NBSEventTrace and
 * finishes the activity without setting a result itself.
 */
package com.galrarel.qianbao.im.ui.bankcard;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class JSVerifyCloseClickListener implements View.OnClickListener {
    final JSVerifySuccessActivity activity;

    JSVerifyCloseClickListener(JSVerifySuccessActivity jSVerifySuccessActivity) {
        this.activity = jSVerifySuccessActivity;
    }

    @Override
    public final void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        this.activity.finish();
    }
}
