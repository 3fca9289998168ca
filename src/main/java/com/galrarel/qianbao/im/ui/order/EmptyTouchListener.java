/*
 * Consumes every touch on an order row's header area: it reports the event to NBSEventTrace and
 * returns true, so the header view's own touch handling never runs.
 */
package com.galrarel.qianbao.im.ui.order;

import android.view.MotionEvent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class EmptyTouchListener implements View.OnTouchListener {

    final OrderListAdapter adapter;

    EmptyTouchListener(OrderListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        NBSEventTrace.onTouchEvent(v, event);
        return true;
    }
}
