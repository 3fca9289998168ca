/*
 * Handles a failed request for the recommended tasks list. It ends the pull-to-refresh in
 * pull-from-start mode, shows the error to the user and switches the empty view to its failed
 * state.
 */
package com.galrarel.qianbao.im.ui.task.helper;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.galrarel.qianbao.im.utils.Utils;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;

/**
 * @Description: 网路请求响应错误监听器
 */
final class TasksRecommendErrorListener implements Response.ErrorListener {
    final TaskHelperRecommendTasksActivity activity;

    TasksRecommendErrorListener(TaskHelperRecommendTasksActivity taskHelperRecommendTasksActivity) {
        this.activity = taskHelperRecommendTasksActivity;
    }

    @Override
    public final void onErrorResponse(Request<?> request, VolleyError error) {
        // Mode is reset before onRefreshComplete, matching the success path.
        activity.refreshListView.setCurrentMode(PullToRefreshBase.Mode.PULL_FROM_START);
        activity.refreshListView.onRefreshComplete();
        Utils.showError(activity.mContext, error);
        activity.emptyView.setState(1); // 加载失败
    }
}
