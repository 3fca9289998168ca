/*
 * Opens the agent description on click by recording the event with the NBS tracer and asking the
 * owning detail activity to show its dialog fragment for the item's agent description URL.
 */
package com.galrarel.qianbao.im.ui.distribution;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class AgentDescClickListener implements View.OnClickListener {
    AgentDescClickListener(DistributionDetailBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // detailItem is filled in by DetailResponseListener, so if it is still null when clicked
        // this line throws NullPointerException.
        activity.showDetailDiologFragment(activity.detailItem.getAgentDescUrl());
    }

    final DistributionDetailBaseActivity activity;
}
