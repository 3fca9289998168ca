/*
 * Forwards a tap on an order's delete button to OrderActionListener.onDeleteOrder, after reporting
 * the click to NBSEventTrace.
 */
package com.galrarel.qianbao.im.ui.order;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.model.order.OrderDetail;

final class DeleteOrderClickListener implements View.OnClickListener {

    final OrderDetail detail;
    final OrderListAdapter adapter;
    /**
     * Row index from the getView call that built this listener, so the listener receives the
     * position the row had when it was last bound.
     */
    final int position;

    DeleteOrderClickListener(OrderListAdapter adapter, OrderDetail detail, int position) {
        this.adapter = adapter;
        this.detail = detail;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        adapter.listener.onDeleteOrder(detail, position);
    }
}
