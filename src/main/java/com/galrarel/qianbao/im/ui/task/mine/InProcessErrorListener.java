/*
 * Handles a failed request for either in-process task list: it shows the error, resets the pull
 * direction and ends the refresh, then puts the empty view in its network-error state.
 */
package com.galrarel.qianbao.im.ui.task.mine;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.utils.Utils;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;

final class InProcessErrorListener implements com.android.volley.Response.ErrorListener {
    final InProcessTaskFragment fragment;

    InProcessErrorListener(InProcessTaskFragment fragment2) {
        this.fragment = fragment2;
    }

    @Override
    public final void onErrorResponse(com.android.volley.Request<?> arg0, com.android.volley.VolleyError arg1) {
        Utils.showError(this.fragment.getActivity(), arg1);
        this.fragment.pullRefreshList.setCurrentMode(PullToRefreshBase.Mode.PULL_FROM_START);
        this.fragment.pullRefreshList.onRefreshComplete();
        // State 1 uses the no-wifi icon with the reload text, and is set whatever the lists
        // already hold.
        this.fragment.emptyLayout.setState(1, R.drawable.icon_nowifi, R.string.net_error_reload_str);
    }
}
