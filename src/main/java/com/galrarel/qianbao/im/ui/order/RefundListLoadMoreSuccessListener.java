/*
 * Handles a next-page response by appending its items to the fragment's list and advancing the
 * paging cursor.
 */
package com.galrarel.qianbao.im.ui.order;

import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.model.order.RefundListItem;

import java.util.ArrayList;

final class RefundListLoadMoreSuccessListener implements Response.Listener {
    final RefundListFragment owner;

    RefundListLoadMoreSuccessListener(RefundListFragment fragment) {
        owner = fragment;
    }

    public final void onResponse(Request request, Object obj) {
        ArrayList<RefundListItem> data = ((RefundListItem) obj).getData();
        // An empty or missing page leaves lastOrderId and the list unchanged and only shows a
        // toast, so the next pull-up sends the same maxId.
        if (data == null || data.size() <= 0) {
            Toast.makeText(owner.mContext, "暂无更多数据", Toast.LENGTH_LONG).show();
        } else {
            owner.lastOrderId = data.get(data.size() - 1).getOrderId();
            owner.refundItems.addAll(data);
        }
        owner.adapter.notifyDataSetChanged();
        owner.pullListView.onRefreshComplete();
    }
}
