/*
 * On click, records the event with the NBS tracer and has the detail activity load the task detail
 * again.
 */
package com.galrarel.qianbao.im.ui.distribution;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class RefreshClickListener implements View.OnClickListener {
    RefreshClickListener(DistributionDetailBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        activity.loadDetailTask();
    }

    final DistributionDetailBaseActivity activity;
}
