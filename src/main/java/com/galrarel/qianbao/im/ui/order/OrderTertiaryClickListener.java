/*
 * Click handler on the order detail screen that reports the click to the event tracer and shows
 * the delay-receive dialog for the activity's current order through a fresh OrderActionDialogs.
 */
package com.galrarel.qianbao.im.ui.order;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class OrderTertiaryClickListener implements View.OnClickListener {
    final OrderDetailActivity activity;

    OrderTertiaryClickListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        OrderActionDialogs helper = new OrderActionDialogs();
        helper.showDelayReceiveAltDialog(activity, activity.orderDetail);
    }
}
