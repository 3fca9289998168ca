/*
 * Back button handler for the main stuff screen. It reports the click to the event tracing agent
 * and then finishes the activity.
 */
package com.galrarel.qianbao.im.ui.youhaohuo.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class StuffBackClickListener implements View.OnClickListener {

    final StuffActivity activity;

    StuffBackClickListener(StuffActivity stuffActivity) {
        activity = stuffActivity;
    }

    @Override
    public final void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        activity.finish();
    }
}
