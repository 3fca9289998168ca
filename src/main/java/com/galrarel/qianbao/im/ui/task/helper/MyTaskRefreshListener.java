/*
 * Handles pull-to-refresh for the task list. Pulling down resets the paging state and reloads, and
 * pulling up loads the next page unless every item is already shown.
 */
package com.galrarel.qianbao.im.ui.task.helper;

import android.widget.ListView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.utils.ShowUtils;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;

final class MyTaskRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final MyTaskHelperActivity activity;

    MyTaskRefreshListener(MyTaskHelperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Page 1, acIndexId 0 and an empty timestamp form the start-of-list state.
        // MyTaskListListener then overwrites these from each reply.
        this.activity.currentPage = 1;
        this.activity.acIndexId = 0;
        this.activity.timestamp = "";
        this.activity.loadTaskList(true);
        this.activity.emptyView.setState(0);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // With 20 items loaded and a totalCount of 20, no request is made. A null list always goes
        // on to load.
        if (this.activity.taskList != null && this.activity.taskList.size() >= this.activity.totalCount) {
            refreshView.onRefreshComplete();
            ShowUtils.showToast(this.activity.mContext, R.string.no_more_items);
            return;
        }
        this.activity.loadTaskList(false);
    }
}
