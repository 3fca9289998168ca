/*
 * Reports the click to the event-tracing library, then opens the product comparison screen from
 * the search results, passing 80 to its start method.
 */
package com.galrarel.qianbao.im.ui.distribution;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class SearchResultCompareClickListener implements View.OnClickListener {

    final DistributionSearchResultActivity activity;

    SearchResultCompareClickListener(DistributionSearchResultActivity searchResultActivity) {

        activity = searchResultActivity;
    }

    @Override
    public final void onClick(View view) {

        NBSEventTrace.onClickEvent(view);
        DistributionCompareActivity.start(activity, 80);
    }
}
