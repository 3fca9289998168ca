/*
 * Handles a failed load of the task list. It resets the refresh view to pull-from-start, stops it,
 * shows the error and sets the empty view to state 1.
 */
package com.galrarel.qianbao.im.ui.task.helper;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.galrarel.qianbao.im.utils.Utils;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;

final class MyTaskErrorListener implements Response.ErrorListener {
    final MyTaskHelperActivity activity;

    MyTaskErrorListener(MyTaskHelperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(Request<?> request, VolleyError volleyError) {
        // The mode is reset before the refresh completes, so a failed pull-up load leaves the view
        // back in pull-from-start mode.
        this.activity.refreshListView.setCurrentMode(PullToRefreshBase.Mode.PULL_FROM_START);
        this.activity.refreshListView.onRefreshComplete();
        Utils.showError(this.activity.mContext, volleyError);
        this.activity.emptyView.setState(1);
    }
}
