/*
 * On click, records the event with the NBS tracer and opens the compare screen from the detail
 * activity through DistributionCompareActivity.start, passing 35 as its second argument.
 */
package com.galrarel.qianbao.im.ui.distribution;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class CompareClickListener implements View.OnClickListener {
    CompareClickListener(DistributionDetailBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        DistributionCompareActivity.start(activity, 35);
    }

    final DistributionDetailBaseActivity activity;
}
