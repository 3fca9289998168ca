/*
 * Forwards a successful order-goods list result to the GoodsListView. The response listener calls
 * it after checking success and that the view is attached.
 */
package com.galrarel.qianbao.im.ui.community.order.presenter;

import com.galrarel.qianbao.im.ui.community.order.beans.OrderGoodsListItem;

final class OrderListCallback implements ResultCallback<OrderGoodsListItem> {
    final OrderListPresenter presenter;

    OrderListCallback(final OrderListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onResult(final OrderGoodsListItem orderGoodsListItem) {
        presenter.getView().showGoodsItem(orderGoodsListItem);
    }
}
