/*
 * Cancels the order shown on the detail page as soon as it is clicked, with no confirmation
 * dialog. It sends the same five order fields as the list cancel path, and success reloads the
 * page.
 */
package com.galrarel.qianbao.im.ui.cooya.tourism.order;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class DetailCancelClickListener implements View.OnClickListener {
    final ScenicOrderDetailActivity activity;

    DetailCancelClickListener(ScenicOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        activity.orderRequester.cancelOrder(activity.order.getOrderId(), activity.order.getScenicId(), activity.order.getTicketTypeId(), activity.order.getTicketDate(), activity.order.getQuantity(), new DetailCancelCallback(DetailCancelClickListener.this));
    }
}
