/*
 * Click handler on the order detail screen that reports the click to the event tracer and shows
 * the cancel-order confirmation for the activity's current order, using a new OrderActionDialogs
 * each time.
 */
package com.galrarel.qianbao.im.ui.order;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class OrderOptionClickListener implements View.OnClickListener {
    final OrderDetailActivity activity;

    OrderOptionClickListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        OrderActionDialogs helper = new OrderActionDialogs();
        helper.showCancelOrderDialog(activity, activity.orderDetail);
    }
}
