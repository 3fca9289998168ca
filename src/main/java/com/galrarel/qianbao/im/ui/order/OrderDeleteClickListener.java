/*
 * Click handler on the order detail screen that reports the click to the event tracer, then opens
 * the refund page for the activity's current order through a new OrderActionDialogs.
 */
package com.galrarel.qianbao.im.ui.order;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class OrderDeleteClickListener implements View.OnClickListener {
    final OrderDetailActivity activity;

    OrderDeleteClickListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        OrderActionDialogs helper = new OrderActionDialogs();
        helper.openRefundPage(activity, activity.orderDetail);
    }
}
