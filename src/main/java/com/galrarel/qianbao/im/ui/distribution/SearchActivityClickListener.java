/*
 * Reports the click to the event-tracing library, then starts a search by passing the search
 * screen to its static searchFromInput routine.
 */
package com.galrarel.qianbao.im.ui.distribution;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class SearchActivityClickListener implements View.OnClickListener {

	final DistributionSearchActivity activity;

	SearchActivityClickListener(DistributionSearchActivity distributionSearchActivity) {
		this.activity = distributionSearchActivity;
	}

    @Override
    public final void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        DistributionSearchActivity.searchFromInput(activity);
    }
}
