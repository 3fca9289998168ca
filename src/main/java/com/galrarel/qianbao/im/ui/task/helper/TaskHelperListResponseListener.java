/*
 * Applies a page of task rows to the list activity. A refresh replaces the shown items, any other
 * load appends them, and page advances after each applied page. Whatever the outcome, the
 * pull-to-refresh view is completed and reset to pull-from-start mode.
 */
package com.galrarel.qianbao.im.ui.task.helper;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.task.task.TaskItem820;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;

import java.util.ArrayList;

final class TaskHelperListResponseListener implements com.android.volley.Response.Listener {
    /**
     * True for a fresh load that replaces the list, false for loading further rows.
     */
    final boolean refresh;
    final TaskHelperTaskListActivity activity;

    TaskHelperListResponseListener(TaskHelperTaskListActivity taskHelperTaskListActivity, boolean refresh) {
        this.activity = taskHelperTaskListActivity;
        this.refresh = refresh;
    }

    @Override
    public final void onResponse(com.android.volley.Request request, Object obj) {
        ArrayList<TaskItem820> rows = ((TaskItem820) obj).getData().getRows();
        if (refresh) {
            // A refresh with null or no rows empties the list, shows the empty state and leaves
            // page unchanged.
            if (rows == null || rows.size() == 0) {
                activity.taskItems.clear();
                activity.adapter.notifyDataSetChanged();
                activity.emptyViewLayout.setState(2, R.drawable.icon_nolist, "暂无相关数据");
            } else {
                activity.taskItems.clear();
                activity.taskItems.addAll(rows);
                activity.adapter.notifyDataSetChanged();
                activity.page++;
            }
        } else if (rows != null) {
            activity.taskItems.addAll(rows);
            activity.adapter.notifyDataSetChanged();
            activity.page++;
        }
        activity.pullToRefreshListView.onRefreshComplete();
        activity.pullToRefreshListView.setCurrentMode(PullToRefreshBase.Mode.PULL_FROM_START);
    }
}
