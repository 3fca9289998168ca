package com.galrarel.qianbao.im.ui.arbitrament;

import android.app.Activity;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * 退出仲裁界面.
 */
final class CloseClickListener implements View.OnClickListener {
    final ApplyForArbitramentActivity activity;

    CloseClickListener(final ApplyForArbitramentActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // The caller sees a normal finish even though nothing was
        // submitted.
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
