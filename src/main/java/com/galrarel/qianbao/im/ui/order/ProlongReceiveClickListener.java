/*
 * Forwards a tap on an order's prolong-receipt button to the adapter's
 * OrderActionListener.onProlongReceive2, with the order bound when the row was last drawn, after
 * reporting the click to NBSEventTrace.
 */
package com.galrarel.qianbao.im.ui.order;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.model.order.OrderDetail;

final class ProlongReceiveClickListener implements View.OnClickListener {

    final OrderDetail detail;
    final OrderListAdapter adapter;

    ProlongReceiveClickListener(OrderListAdapter adapter, OrderDetail detail) {
        this.adapter = adapter;
        this.detail = detail;
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        adapter.listener.onProlongReceive2(detail);
    }
}
