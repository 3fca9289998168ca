/*
 * Click handler on the order detail screen that reports the click to the event tracer and opens
 * the dispatch detail screen for the order currently held by the activity.
 */
package com.galrarel.qianbao.im.ui.order;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class DispatchDetailClickListener2 implements View.OnClickListener {
    final OrderDetailActivity activity;

    DispatchDetailClickListener2(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        DispatchDetailActivity.start(activity.mContext, activity.orderDetail);
    }
}
