/*
 * Handles a first-page response: a non-empty page replaces refundItems and sets lastOrderId to its
 * last item's order id, ready for pull-up paging.
 */
package com.galrarel.qianbao.im.ui.order;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.order.RefundListItem;

import java.util.ArrayList;

final class RefundListRefreshSuccessListener implements Response.Listener {
    final RefundListFragment owner;

    RefundListRefreshSuccessListener(RefundListFragment fragment) {
        owner = fragment;
    }

    public final void onResponse(Request request, Object obj) {
        ArrayList<RefundListItem> data = ((RefundListItem) obj).getData();
        // On an empty page the old items stay and the empty view switches to state 2 with the
        // no-list icon; the refresh still ends below.
        if (data == null || data.size() <= 0) {
            owner.emptyView.setState(2, R.drawable.icon_nolist, "暂无相关数据");
        } else {
            owner.refundItems.clear();
            owner.lastOrderId = data.get(data.size() - 1).getOrderId();
            owner.refundItems.addAll(data);
            owner.adapter.notifyDataSetChanged();
        }
        owner.adapter.notifyDataSetChanged();
        owner.pullListView.onRefreshComplete();
    }
}
