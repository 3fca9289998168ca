/*
 * Click handler on the order-with-refund screen that reports the click to the event tracer and
 * launches RefundOrderActivity with an explicit Intent that carries no extras.
 */
package com.galrarel.qianbao.im.ui.order;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class RefundOrderClickListener implements View.OnClickListener {
    final MyOrderWithRefundActivity activity;

    RefundOrderClickListener(MyOrderWithRefundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        Intent i = new Intent(activity, RefundOrderActivity.class);
        activity.startActivity(i);
    }
}
