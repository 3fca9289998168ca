/*
 * Failure handler for a pull-down refresh. It reports the Volley error, puts the list back in
 * pull-down mode and ends the refresh, then gives the empty view state 1 with the no-network icon
 * and the reload string.
 */
package com.galrarel.qianbao.im.ui.order;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.utils.Utils;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;

final class MyOrderRefreshErrorListener implements com.android.volley.Response.ErrorListener {
    final MyOrderFragment fragment;

    MyOrderRefreshErrorListener(MyOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(com.android.volley.Request<?> request, com.android.volley.VolleyError result) {
        Utils.showError(fragment.getActivity(), result);
        fragment.listView.setCurrentMode(PullToRefreshBase.Mode.PULL_FROM_START);
        // Existing orders stay in place, so an earlier list remains visible after a failed
        // refresh.
        fragment.listView.onRefreshComplete();
        fragment.emptyView.setState(1, R.drawable.icon_nowifi, R.string.net_error_reload_str);
    }
}
