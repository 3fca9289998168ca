/*
 * Click handler on the order detail page that requests payment for the shown order, passing its
 * id, scenic id, ticket type, date and quantity. The result callback opens the returned page and
 * closes the detail screen.
 */
package com.galrarel.qianbao.im.ui.cooya.tourism.order;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class DetailActionClickListener implements View.OnClickListener {
    final ScenicOrderDetailActivity activity;

    DetailActionClickListener(ScenicOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The click is reported to the tracing agent first.
        NBSEventTrace.onClickEvent(v);
        activity.orderRequester.payOrder(
            activity.order.getOrderId(),
            activity.order.getScenicId(),
            activity.order.getTicketTypeId(),
            activity.order.getTicketDate(),
            activity.order.getQuantity(),
            new DetailHtmlOpenCallback(DetailActionClickListener.this)
        );
    }
}
