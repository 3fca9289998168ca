/*
 * Applies a successful recommended-task response. After hiding the waiting dialog, it passes the
 * response's data list to the activity's static updateTaskStatus and then calls markTasksTaken, in
 * that order. The cast assumes the response object is a QBListResponse.
 */
package com.galrarel.qianbao.im.ui.task.helper;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.model.QBListResponse;

final class RecommendTasksResponseListener implements Response.Listener {
    final TaskHelperRecommendTasksActivity activity;

    RecommendTasksResponseListener(TaskHelperRecommendTasksActivity taskHelperRecommendTasksActivity) {
        activity = taskHelperRecommendTasksActivity;
    }

    @Override
    public final void onResponse(Request request, Object obj) {
    	QBListResponse listResponse = (QBListResponse)obj;
        activity.hideWaitingDialog();
        TaskHelperRecommendTasksActivity.updateTaskStatus(activity, listResponse.getData());
        TaskHelperRecommendTasksActivity.markTasksTaken(activity);
    }
}
