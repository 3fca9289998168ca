/*
 * Failure handler for a TaskHelperHomeFragment request. It resets the scroll view's pull mode to
 * PULL_FROM_START and ends its refresh. It then shows the Volley error and puts the empty view
 * into state 1.
 */
package com.galrarel.qianbao.im.ui.task.helper;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.galrarel.qianbao.im.utils.Utils;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;

final class OrderErrorListener implements Response.ErrorListener {

    final TaskHelperHomeFragment fragment;

    OrderErrorListener(TaskHelperHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onErrorResponse(Request<?> request, VolleyError ex) {
        fragment.rootScrollView.setCurrentMode(PullToRefreshBase.Mode.PULL_FROM_START);
        fragment.rootScrollView.onRefreshComplete();
        Utils.showError(fragment.mContext, ex);
        fragment.emptyView.setState(1);
    }

}
