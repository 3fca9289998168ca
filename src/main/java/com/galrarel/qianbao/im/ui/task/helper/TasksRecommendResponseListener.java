/*
 * Handles a successful recommended tasks response. Valid data is stored on the activity as model
 * and items, handed to the adapter, and then the summary is shown. A missing body, data or list,
 * or an empty list, puts the empty view into its no-task state with the no-loading icon.
 */
package com.galrarel.qianbao.im.ui.task.helper;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.model.task.task.TasksRecommendModel;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;

/**
* @Description: 推荐任务列表数据响应的监听器
 */
final class TasksRecommendResponseListener implements Response.Listener {
    final TaskHelperRecommendTasksActivity activity;

    TasksRecommendResponseListener(TaskHelperRecommendTasksActivity taskHelperRecommendTasksActivity) {
        this.activity = taskHelperRecommendTasksActivity;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void onResponse(Request request, Object response) {
        QBDataResponse<TasksRecommendModel> ob = (QBDataResponse<TasksRecommendModel>) response;
        // These three null cases complete the refresh and show the empty state.
        if (ob == null || ob.getData() == null || ob.getData().getListResult() == null) {
            activity.refreshListView.onRefreshComplete();
            activity.emptyView.setState(2, R.drawable.icon_no_loading_data, R.string.taskhelper_notask_for_you);
        } else {
            activity.model = ob.getData();
            // items holds the same list object the adapter received, so the click listener indexes
            // exactly what is displayed.
            activity.items = ob.getData().getListResult();
            activity.adapter.setItems(activity.items);
            activity.refreshListView.setCurrentMode(PullToRefreshBase.Mode.PULL_FROM_START);
            activity.refreshListView.onRefreshComplete();
            // The refresh is completed before this check, so both outcomes leave the pull
            // indicator closed.
            if (activity.items.size() != 0) {
                TaskHelperRecommendTasksActivity.showSummary(activity);
            } else {
                activity.emptyView.setState(2, R.drawable.icon_no_loading_data,
                        R.string.taskhelper_notask_for_you);
            }
        }
    }
}
