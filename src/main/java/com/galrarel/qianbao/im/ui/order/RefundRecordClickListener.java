/*
 * Click handler on the order detail screen that reports the click to the event tracer and opens
 * the refund records for the current order, passing 1, the order id and the buyer id.
 */
package com.galrarel.qianbao.im.ui.order;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.model.order.OrderDetail;

final class RefundRecordClickListener implements View.OnClickListener {
    final OrderDetailActivity activity;

    RefundRecordClickListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        OrderDetail order = activity.orderDetail;
        RefundRecordActivity.start(activity, 1, order.getOrderId(), order.getBuyerId());
    }
}
