/*
 * Retry handler for the empty view on the recommended tasks screen. The load-failed and no-data
 * buttons act the same way: each sets the list's refresh mode to pull-from-start and then starts a
 * refresh.
 */
package com.galrarel.qianbao.im.ui.task.helper;

import android.view.View;

import com.galrarel.qianbao.im.views.EmptyViewLayout;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;

final class RecommendEmptyClickListener implements EmptyViewLayout.ButtonClickListener {
    final TaskHelperRecommendTasksActivity activity;

    RecommendEmptyClickListener(TaskHelperRecommendTasksActivity taskHelperRecommendTasksActivity) {
        activity = taskHelperRecommendTasksActivity;
    }

    @Override
    public final void loadFailClickListener(View view) {
        // The mode is set before setRefreshing so that the refresh is started from the top of the
        // list.
        activity.refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        activity.refreshListView.setRefreshing();
    }

    @Override
    public final void noDataClickListener(View view) {
        activity.refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        activity.refreshListView.setRefreshing();
    }
}
