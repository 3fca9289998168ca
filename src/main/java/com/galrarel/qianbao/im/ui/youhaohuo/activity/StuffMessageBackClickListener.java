/*
 * Back button handler for the message screen. It reports the click to the event tracing agent and
 * then finishes the activity.
 */
package com.galrarel.qianbao.im.ui.youhaohuo.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class StuffMessageBackClickListener implements View.OnClickListener {

    final StuffMessageActivity activity;

    StuffMessageBackClickListener(StuffMessageActivity stuffMessageActivity) {
        activity = stuffMessageActivity;
    }

    @Override
    public final void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        activity.finish();
    }
}
