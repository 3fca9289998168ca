/*
 * Success handler for a pull-up page request. It appends the returned orders to the fragment's
 * list and moves the paging cursor to the last order's id; when the page is empty or missing, it
 * shows a "暂无更多" (no more) toast instead.
 */
package com.galrarel.qianbao.im.ui.order;

import android.widget.Toast;

import com.galrarel.qianbao.im.model.order.MyOrderList;
import com.galrarel.qianbao.im.model.order.OrderDetail;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;

import java.util.ArrayList;

final class MyOrderLoadMoreSuccessListener implements com.android.volley.Response.Listener {
    final MyOrderFragment fragment;

    MyOrderLoadMoreSuccessListener(MyOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(com.android.volley.Request response, Object object) {
        MyOrderList rep = (MyOrderList) object;
        ArrayList<OrderDetail> data = rep.getData();
        if (data != null && data != null && data.size() > 0) {
            // Becomes the cursor for the next pull-up, so a page ending in order X makes the next
            // request send maxId=X.
            fragment.maxId = data.get(data.size() - 1).getOrderId();
            fragment.orders.addAll(data);
            fragment.adapter.setOrderDetails(fragment.orders);
        } else {
            Toast.makeText(fragment.mContext, "暂无更多", Toast.LENGTH_SHORT).show();
        }
        // The mode is reset to pull-down and the refresh ends whether or not anything was added.
        fragment.listView.setCurrentMode(PullToRefreshBase.Mode.PULL_FROM_START);
        fragment.adapter.notifyDataSetChanged();
        fragment.listView.onRefreshComplete();
    }
}
