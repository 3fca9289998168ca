/*
 * Connects the refund list's pull-to-refresh gestures to the fragment's loadRefundList, telling it
 * by a boolean which end was pulled.
 */
package com.galrarel.qianbao.im.ui.order.merchant.refund;

import android.widget.ListView;

import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;

final class RefundListRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final RefundListFragment fragment;

    RefundListRefreshListener(RefundListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pull-down, from the top of the list, asks for a load with true; pull-up from the bottom
        // asks with false.
        this.fragment.loadRefundList(true);
    }

    @Override
    public final void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        this.fragment.loadRefundList(false);
    }
}
