package com.galrarel.qianbao.im.ui.arbitrament;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * 退出仲裁界面.
 */
final class CloseClickListener implements View.OnClickListener {
    final ApplyForArbitramentActivity activity;

    CloseClickListener(final ApplyForArbitramentActivity a) {
        this.activity = a;
    }

    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // Result -1 is RESULT_OK, so the caller sees a normal finish even though nothing was
        // submitted.
        activity.setResult(-1);
        activity.finish();
    }
}
