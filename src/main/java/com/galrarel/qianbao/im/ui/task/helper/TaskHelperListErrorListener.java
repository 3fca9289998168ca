/*
 * When the task list request fails, it shows the error, hides the waiting dialog and ends the
 * pull-to-refresh state.
 */
package com.galrarel.qianbao.im.ui.task.helper;

import com.galrarel.qianbao.im.utils.Utils;

final class TaskHelperListErrorListener implements com.android.volley.Response.ErrorListener {
    final TaskHelperTaskListActivity activity;

    TaskHelperListErrorListener(TaskHelperTaskListActivity taskHelperTaskListActivity) {
        this.activity = taskHelperTaskListActivity;
    }

    @Override
    public final void onErrorResponse(com.android.volley.Request<?> request, com.android.volley.VolleyError error) {
        Utils.showError(activity, error);
        activity.hideWaitingDialog();
        // Ending the refresh keeps the list from staying in its refreshing state after the
        // failure.
        activity.pullToRefreshListView.onRefreshComplete();
    }
}
