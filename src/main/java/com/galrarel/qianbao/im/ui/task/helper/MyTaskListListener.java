/*
 * Applies one page of task data to the activity. It first stores the paging state from the reply,
 * then clears the list if this is a refresh, then appends the new rows and updates the adapter. A
 * refresh also stamps the pull header with the current time. If the list ends up empty, the
 * no-data state is shown.
 */
package com.galrarel.qianbao.im.ui.task.helper;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.task.MyTaskDetailItem;
import com.galrarel.qianbao.im.utils.DateUtil;
import com.galrarel.qianbao.im.views.pulltorefresh.LoadingLayoutProxy;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;

final class MyTaskListListener implements Response.Listener {
    final MyTaskHelperActivity activity;
    /**
     * True for a pull-down reload, which clears the list first, and false for a load-more, which
     * only appends.
     */
    final boolean isRefresh;

    MyTaskListListener(MyTaskHelperActivity activity, boolean isRefresh) {
        this.activity = activity;
        this.isRefresh = isRefresh;
    }

    @Override
    public void onResponse(Request request, Object response) {
        MyTaskDetailItem myTaskDetailItem = (MyTaskDetailItem) response;
        this.activity.totalCount = myTaskDetailItem.getData().getCount();
        // Stores the next page to request: a reply for page 3 sets currentPage to 4.
        this.activity.currentPage = myTaskDetailItem.getData().getCurrentPage() + 1;
        this.activity.timestamp = myTaskDetailItem.getData().getTimestamp();
        // timestamp and acIndexId are kept as paging state, and a pull-down refresh resets them.
        this.activity.acIndexId = myTaskDetailItem.getData().getAcIndexId();
        if (this.isRefresh) {
            this.activity.taskList.clear();
            ((LoadingLayoutProxy) this.activity.refreshListView.getLoadingLayoutProxy()).setLastUpdatedLabel(this.activity.getString(R.string.last_update_time, new Object[]{DateUtil.formatData(System.currentTimeMillis())}), PullToRefreshBase.Mode.PULL_FROM_START);
        }
        this.activity.taskList.addAll(myTaskDetailItem.getData().getList());
        this.activity.adapter.notifyDataSetChanged();
        this.activity.refreshListView.setCurrentMode(PullToRefreshBase.Mode.PULL_FROM_START);
        this.activity.refreshListView.onRefreshComplete();
        // The check runs after appending, so the no-data state appears only when no rows are
        // loaded at all, not when a single page adds none.
        if (this.activity.taskList.size() == 0) {
            this.activity.emptyView.setState(2, R.drawable.icon_nolist, R.string.mytask_no_data_str);
        }
    }
}
