/*
 * Connects pull gestures on the recommended task list to the activity. Pulling down reloads the
 * tasks and resets the empty view to state 0. Pulling up loads nothing more: it only ends the
 * refresh and shows a no-more-items toast.
 */
package com.galrarel.qianbao.im.ui.task.helper;

import android.widget.ListView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.utils.ShowUtils;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;

final class RecommendRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final TaskHelperRecommendTasksActivity activity;

    RecommendRefreshListener(TaskHelperRecommendTasksActivity taskHelperRecommendTasksActivity) {
        activity = taskHelperRecommendTasksActivity;
    }

    @Override
    public final void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        TaskHelperRecommendTasksActivity.loadRecommendTasks(activity);
        activity.emptyView.setState(0);
    }

    @Override
    public final void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // This runs only when items is non-null; with null items, neither is the refresh finished
        // nor the toast shown.
        if (activity.items != null) {
            refreshView.onRefreshComplete();
            ShowUtils.showToast(activity.mContext, R.string.no_more_items);
        }
    }
}
