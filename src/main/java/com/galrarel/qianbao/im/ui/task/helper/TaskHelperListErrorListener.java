package com.galrarel.qianbao.im.ui.task.helper;

import com.galrarel.qianbao.im.utils.Utils;

final class TaskHelperListErrorListener implements com.android.volley.u.a_2 {
    final TaskHelperTaskListActivity activity;

    TaskHelperListErrorListener(TaskHelperTaskListActivity taskHelperTaskListActivity) {
        this.activity = taskHelperTaskListActivity;
    }

    /**
     * Ends the pull animation as well, so a failed load does not leave the list stuck refreshing.
     */
    @Override
    public final void onErrorResponse(com.android.volley.q<?> request, com.android.volley.ab error) {
        Utils.showError(activity, error);
        activity.hideWaitingDialog();
        activity.pullToRefreshListView.onRefreshComplete();
    }
}
