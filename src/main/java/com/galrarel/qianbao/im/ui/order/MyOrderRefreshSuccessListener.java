/*
 * Success handler for a pull-down refresh. It replaces the fragment's orders with the first page
 * and restarts the paging cursor from that page's last order. When the page is empty or missing,
 * it gives the empty view state 2 with the no-list icon and a no-orders message.
 */
package com.galrarel.qianbao.im.ui.order;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.order.MyOrderList;
import com.galrarel.qianbao.im.model.order.OrderDetail;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;

import java.util.ArrayList;

final class MyOrderRefreshSuccessListener implements com.android.volley.Response.Listener {
    final MyOrderFragment fragment;

    MyOrderRefreshSuccessListener(MyOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(com.android.volley.Request response, Object object) {
        MyOrderList rep = (MyOrderList) object;
        ArrayList<OrderDetail> data = rep.getData();

        // Cleared before the check so that an empty response also empties the list.
        fragment.orders.clear();
        if (data != null && data != null && data.size() > 0) {
            // With data, maxId becomes the last order id; without it, maxId stays "0" as set by
            // onPullDownToRefresh.
            fragment.maxId = data.get(data.size() - 1).getOrderId();
            fragment.orders.addAll(data);
            fragment.adapter.setOrderDetails(fragment.orders);
        } else {
            fragment.emptyView.setState(2, R.drawable.icon_nolist, "暂无订单数据");
        }
        fragment.adapter.notifyDataSetChanged();
        fragment.listView.setCurrentMode(PullToRefreshBase.Mode.PULL_FROM_START);
        fragment.listView.onRefreshComplete();
    }
}
