/*
 * Failure handler for a pull-up page request. It shows the Volley error, sets the list back to
 * pull-down mode, ends the refresh animation and gives the empty view state 1 with the no-network
 * icon and reload text.
 */
package com.galrarel.qianbao.im.ui.order;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.utils.Utils;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;

final class MyOrderLoadMoreErrorListener implements com.android.volley.Response.ErrorListener {
    final MyOrderFragment fragment;

    MyOrderLoadMoreErrorListener(MyOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(com.android.volley.Request<?> request, com.android.volley.VolleyError result) {
        Utils.showError(fragment.getActivity(), result);
        // orders and maxId are left untouched, so the next pull-up asks for the same page again.
        fragment.listView.setCurrentMode(PullToRefreshBase.Mode.PULL_FROM_START);
        fragment.listView.onRefreshComplete();
        fragment.emptyView.setState(1, R.drawable.icon_nowifi, R.string.net_error_reload_str);
    }
}
