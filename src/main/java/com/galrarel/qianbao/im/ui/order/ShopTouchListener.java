/*
 * Opens the seller's shop home when a touch on an order's merchant title ends: on ACTION_UP it
 * calls ShoppingCartSupportActivity.openShopHome with the adapter's context and the order's seller
 * id.
 */
package com.galrarel.qianbao.im.ui.order;

import android.view.MotionEvent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.model.order.OrderDetail;
import com.galrarel.qianbao.im.ui.ShoppingCartSupportActivity;

final class ShopTouchListener implements View.OnTouchListener {

    final OrderDetail detail;
    final OrderListAdapter adapter;

    ShopTouchListener(OrderListAdapter adapter, OrderDetail detail) {
        this.adapter = adapter;
        this.detail = detail;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        NBSEventTrace.onTouchEvent(v, event);

        if (event.getAction() == MotionEvent.ACTION_UP) {
            ShoppingCartSupportActivity.openShopHome(adapter.context,  detail.getSellerId());
        }

        // Returning true for every action, ACTION_DOWN included, is what keeps the later events of
        // the gesture, such as the UP, coming to this listener.
        return true;
    }
}
