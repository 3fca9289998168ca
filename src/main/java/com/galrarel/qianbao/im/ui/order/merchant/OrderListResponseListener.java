/*
 * Applies a successful seller order-list response to the fragment. It ends the refresh, clears the
 * adapter's items when isRefresh is true or appends to them otherwise, moves maxId forward to the
 * last received order, and sets the empty layout to state 4.
 */
package com.galrarel.qianbao.im.ui.order.merchant;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.model.order.OrderDetail;
import com.galrarel.qianbao.im.model.order.SellerOrderList;
import com.galrarel.qianbao.im.utils.ShowUtils;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;

import java.util.ArrayList;

final class OrderListResponseListener implements Response.Listener{
    final OrderListFragment owner;
    final boolean isRefresh;
    OrderListResponseListener(OrderListFragment owner, boolean isRefresh){
        this.owner = owner;
        this.isRefresh = isRefresh;
    }
    @Override
    public void onResponse(Request request, Object result) {
        SellerOrderList datas=(SellerOrderList)result;
        owner.pullListView.setCurrentMode(PullToRefreshBase.Mode.PULL_FROM_START);
        owner.pullListView.onRefreshComplete();
        ArrayList<OrderDetail> data = datas.getData();
        ArrayList<OrderDetail> list = owner.orderAdapter.items;
        if(list==null)list=new ArrayList<OrderDetail>();
        if(isRefresh){
            list.clear();
        }
        else if(data==null || data.size()==0){
            ShowUtils.showToast("暂无更多");
        }
        if(data!=null && data.size()>0){
            // Example: if a page ends with shop order id 57, the next load-more request sends
            // maxId 57.
            owner.maxId = data.get(data.size()-1).getShopOrderId();
            list.addAll(data);
        }
        // Assigned back because the list may be a new instance created when the adapter had none.
        owner.orderAdapter.items=list;
        owner.orderAdapter.notifyDataSetChanged();
        owner.emptyLayout.setState(4);
    }
}
