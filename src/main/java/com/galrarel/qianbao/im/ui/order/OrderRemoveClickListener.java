/*
 * Click handler on the order detail screen that reports the click to the event tracer and opens
 * the refund page for the activity's current order through a fresh OrderActionDialogs.
 */
package com.galrarel.qianbao.im.ui.order;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class OrderRemoveClickListener implements View.OnClickListener {
    final OrderDetailActivity activity;

    OrderRemoveClickListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        OrderActionDialogs helper = new OrderActionDialogs();
        helper.openRefundPage(activity, activity.orderDetail);
    }
}
