/*
 * Handles a failed refund-list request by ending the pull-to-refresh, putting the empty layout in
 * state 3 and showing the error.
 */
package com.galrarel.qianbao.im.ui.order.merchant.refund;

import com.android.volley.VolleyError;
import com.android.volley.Response;
import com.galrarel.qianbao.im.utils.Utils;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;

final class RefundListErrorListener implements Response.ErrorListener {
    final RefundListFragment fragment;

    RefundListErrorListener(RefundListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onErrorResponse(com.android.volley.Request<?> request, VolleyError error) {
        this.fragment.refreshListView.setCurrentMode(PullToRefreshBase.Mode.PULL_FROM_START);
        this.fragment.refreshListView.onRefreshComplete();
        this.fragment.emptyLayout.setState(3);
        // getActivity returns null once the fragment is detached, so the error is shown only while
        // it is attached.
        if(this.fragment.getActivity() != null) {
            Utils.showError(this.fragment.getActivity(), error);
        }
    }
}
