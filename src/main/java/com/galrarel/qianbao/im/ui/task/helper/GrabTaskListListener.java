/*
 * Replaces the activity's grab-task list with the one just loaded and hands it to the adapter. If
 * the result is null or empty, the empty view switches to state 2.
 */
package com.galrarel.qianbao.im.ui.task.helper;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.model.QBListResponse;
import com.galrarel.qianbao.im.model.task.task.TaskItemModel;

final class GrabTaskListListener implements Response.Listener {
    final GrabTaskActivity activity;

    GrabTaskListListener(GrabTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Request request, Object response) {
        QBListResponse<TaskItemModel> taskItemResponse = (QBListResponse) response;
        activity.refreshListView.onRefreshComplete();
        // The list is replaced rather than appended to, so each load shows only the latest server
        // data.
        activity.taskList = taskItemResponse.getData();
        activity.adapter.setData(activity.taskList);
        if (activity.taskList == null || activity.taskList.isEmpty()) {
            activity.emptyView.setState(2);
        }
    }
}
