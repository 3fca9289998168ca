/*
 * Builds the progress request whenever the list is pulled: it reads the task id the activity was
 * started with and sends it as userTaskId to the task list endpoint, asking for the result to be
 * parsed into TotalProgressModel. Each request gets new response and error listeners bound to the
 * same activity.
 */
package com.galrarel.qianbao.im.ui.task.helper.custom;

import android.widget.ExpandableListView;

import com.galrarel.qianbao.im.model.distribution.custom.TotalProgressModel;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;

import java.util.HashMap;

final class RefreshListener implements PullToRefreshBase.OnRefreshListener2<ExpandableListView> {
    final CustomTaskTotalProgressActivity activity;

    RefreshListener(CustomTaskTotalProgressActivity ctivity) {
        activity = ctivity;
    }

    @Override
    public final void onPullDownToRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
        HashMap<String, String> params = new HashMap<String, String>();
        // getStringExtra returns null when the extra is missing, and that null is put into the map
        // unchanged.
        params.put("userTaskId", activity.getIntent().
                getStringExtra("user_task_id"));
        activity.getDataFromServer(1, "http://api.example/agent/api/v35/getUserDoTaskList", params,
                TotalProgressModel.class, new ProgressResponseListener(activity),
                new ProgressErrorListener(activity));
    }

    @Override
    public final void onPullUpToRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("userTaskId", activity.getIntent().
                getStringExtra("user_task_id"));
        // Pull-up sends the same request as pull-down, so a pull from either end reloads the whole
        // list rather than appending to it.
        activity.getDataFromServer(1, "http://api.example/agent/api/v35/getUserDoTaskList", params,
                TotalProgressModel.class, new ProgressResponseListener(activity),
                new ProgressErrorListener(activity));
    }
}
