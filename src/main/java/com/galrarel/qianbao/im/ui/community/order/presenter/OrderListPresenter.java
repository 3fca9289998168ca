/*
 * Loads one page of the order list by GET, delivered through OrderListCallback.
 */
package com.galrarel.qianbao.im.ui.community.order.presenter;

import com.galrarel.qianbao.im.ui.community.order.beans.OrderGoodsListItem;
import com.galrarel.qianbao.im.ui.community.order.view.GoodsListView;

public final class OrderListPresenter extends BasePresenter<GoodsListView> {

    public final void loadOrderList(final int page) {
        // Callers count pages from zero while the query counts from one, so page 0 requests
        // pageNumber=1.
        String url = "https://m.shop.example/sunaccount/orderlist.jhtml?pageNumber=" + (page + 1);
        request(url, OrderGoodsListItem.class, new OrderListCallback(this));
    }
}
