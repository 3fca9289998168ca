/*
 * Reports the click to the event-tracing library, then empties the search input; any text watchers
 * on the input see this as a normal edit.
 */
package com.galrarel.qianbao.im.ui.distribution;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class SearchClearClickListener implements View.OnClickListener {

	final DistributionSearchActivity activity;

	SearchClearClickListener(DistributionSearchActivity distributionSearchActivity) {
		this.activity = distributionSearchActivity;
	}

    @Override
    public final void onClick(View view) {

        NBSEventTrace.onClickEvent(view);
        activity.searchEditText.setText("");
    }
}
