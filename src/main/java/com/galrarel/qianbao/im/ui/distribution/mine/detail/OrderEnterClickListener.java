/*
 * Handles a tap on the order-entry row: it reports the click to NBSEventTrace, then calls
 * onOrderEnterClick on the listener the binder holds at that moment, and does nothing when none is
 * set.
 */
package com.galrarel.qianbao.im.ui.distribution.mine.detail;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class OrderEnterClickListener implements View.OnClickListener {
    final OrderEnterBinder listener;

    OrderEnterClickListener(OrderEnterBinder orderEnterBinder) {
        this.listener = orderEnterBinder;
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        if (listener.listener != null) {
            listener.listener.onOrderEnterClick();
        }
    }
}
