/*
 * Handles a failed network request for HuodongFailedFragment's list: it reports the error, ends
 * the pull-to-refresh in progress and switches the empty layout to a network-error state with a
 * reload message.
 */
package com.galrarel.qianbao.im.ui.task.mine;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.utils.Utils;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;

final class AcceptedTaskErrorListener implements com.android.volley.Response.ErrorListener {

    final HuodongFailedFragment fragment;

    AcceptedTaskErrorListener(HuodongFailedFragment fragment) {
        this.fragment = fragment;
    }

    public final void onErrorResponse(com.android.volley.Request<?> request, com.android.volley.VolleyError error) {
        Utils.showError(fragment.getActivity(), error);
        // Mode goes back to pull-down only, whichever direction started the request.
        fragment.pullRefreshList.setCurrentMode(PullToRefreshBase.Mode.PULL_FROM_START);
        fragment.pullRefreshList.onRefreshComplete();
        fragment.emptyLayout.setState(1, R.drawable.icon_nowifi, R.string.net_error_reload_str);
    }
}
