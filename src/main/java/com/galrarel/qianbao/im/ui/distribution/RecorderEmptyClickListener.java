/*
 * Handles the buttons on the recorder's empty view. In both the no-data and the load-failure
 * states, loading restarts from the top of the list.
 */
package com.galrarel.qianbao.im.ui.distribution;

import android.view.View;

import com.galrarel.qianbao.im.views.EmptyViewLayout;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;

final class RecorderEmptyClickListener implements EmptyViewLayout.ButtonClickListener {
    final DistributionTaskRecorderActivity activity;
    RecorderEmptyClickListener(DistributionTaskRecorderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void noDataClickListener(View v) {
        // The pull-from-start mode is set before setRefreshing, so the refresh counts as a pull
        // from the top rather than a request for the next page.
        activity.pullRefreshList.setCurrentMode(PullToRefreshBase.Mode.PULL_FROM_START);
        activity.pullRefreshList.setRefreshing();
    }

    @Override
    public final void loadFailClickListener(View v) {
        activity.pullRefreshList.setCurrentMode(PullToRefreshBase.Mode.PULL_FROM_START);
        activity.pullRefreshList.setRefreshing();
    }
}
