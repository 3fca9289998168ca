/*
 * Does the same as SearchResultFilterButtonListener: it reports the click, then opens the filter
 * screen with the source tag and the join type, cycle and charge filters.
 */
package com.galrarel.qianbao.im.ui.distribution;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class SearchResultFilterClickListener implements View.OnClickListener {

	final DistributionSearchResultActivity activity;

	SearchResultFilterClickListener(DistributionSearchResultActivity searchResultActivity) {
		this.activity = searchResultActivity;
	}

    @Override
    public final void onClick(View view) {

        NBSEventTrace.onClickEvent(view);
        DistributionFilterActivity.launch(activity, activity.sourceTag, activity.joinTypeFilter, activity.joinCycleFilter,
                activity.joinChargeFilter);
    }
}
