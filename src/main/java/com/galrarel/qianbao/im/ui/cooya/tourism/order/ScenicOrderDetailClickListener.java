/*
 * Opens the scenic spot's detail page from an order's detail screen, passing the order's scenic id
 * as a string.
 */
package com.galrarel.qianbao.im.ui.cooya.tourism.order;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.ui.cooya.tourism.scenic.activity.ScenicDetailActivity;

final class ScenicOrderDetailClickListener implements android.view.View.OnClickListener {

    final ScenicOrderDetailActivity activity;

    ScenicOrderDetailClickListener(ScenicOrderDetailActivity scenicorderdetailactivity) {
        activity = scenicorderdetailactivity;
    }

    public final void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        // A null order makes the tap do nothing. The StringBuilder turns the scenic id into the
        // string that start expects.
        if (activity.order != null)
            ScenicDetailActivity.start(activity, (new StringBuilder()).append(activity.order.getScenicId()).toString());
    }
}
