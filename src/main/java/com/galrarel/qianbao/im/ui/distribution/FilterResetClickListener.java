/*
 * On click, records the event with the NBS tracer and tells the filter activity to reset its
 * filter selections.
 */
package com.galrarel.qianbao.im.ui.distribution;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class FilterResetClickListener implements View.OnClickListener {
    FilterResetClickListener(DistributionFilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        activity.reset();
    }

    final DistributionFilterActivity activity;
}
