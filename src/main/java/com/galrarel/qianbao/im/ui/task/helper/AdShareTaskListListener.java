/*
 * Appends each fetched page of ad-share tasks to the activity's list and advances its page
 * counter. A reply without rows leaves both the list and the counter as they were.
 */
package com.galrarel.qianbao.im.ui.task.helper;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.model.task.task.TaskItem820;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;

import java.util.ArrayList;

final class AdShareTaskListListener implements Response.Listener {
    final AdShareTaskListActivity activity;

    AdShareTaskListListener(AdShareTaskListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Request request, Object response) {
        ArrayList<TaskItem820> list = ((TaskItem820) response).getData().getRows();
        if (list != null) {
            this.activity.taskItems.addAll(list);
            this.activity.adapter.notifyDataSetChanged();
            // The page advances only when rows arrive, so a reply without rows leads to the same
            // page being requested again.
            this.activity.page++;
        }
        // This runs whether or not rows arrived, so the pull indicator always stops and the mode
        // returns to pull-from-start.
        this.activity.pullToRefreshList.onRefreshComplete();
        this.activity.pullToRefreshList.setCurrentMode(PullToRefreshBase.Mode.PULL_FROM_START);
    }
}
