/*
 * Reports the click, then opens the filter screen from the search results, passing the activity's
 * source tag and its current join type, join cycle and join charge filters.
 */
package com.galrarel.qianbao.im.ui.distribution;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class SearchResultFilterButtonListener implements View.OnClickListener {

    final DistributionSearchResultActivity activity;

    SearchResultFilterButtonListener(DistributionSearchResultActivity searchResultActivity) {
        activity = searchResultActivity;
    }

    @Override
    public final void onClick(View view) {

        NBSEventTrace.onClickEvent(view);
        DistributionFilterActivity.launch(activity, activity.sourceTag, activity.joinTypeFilter, activity.joinCycleFilter,
                activity.joinChargeFilter);
    }
}
