/*
 * Starts a reload of the home fragment's data when the user pulls to refresh.
 */
package com.galrarel.qianbao.im.ui.task.helper;

import android.view.View;
import android.widget.ScrollView;

import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;

/**
 * @Description: 刷新推荐的任务列表的监听器
 */
final class RecommendTasksRefreshListener implements PullToRefreshBase.OnRefreshListener<ScrollView> {
    final TaskHelperHomeFragment owner;

    RecommendTasksRefreshListener(TaskHelperHomeFragment taskHelperHomeFragment) {
        this.owner = taskHelperHomeFragment;
    }

    @Override
    public final void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
        // While loading, the task container is hidden and the empty view is shown in state 0;
        // RecommendResponseListener shows the container again when data arrives.
        owner.taskContainer.setVisibility(View.GONE);
        owner.emptyView.setVisibility(View.VISIBLE);
        owner.emptyView.setState(0);
        TaskHelperHomeFragment.loadHomeData(owner);
    }
}
