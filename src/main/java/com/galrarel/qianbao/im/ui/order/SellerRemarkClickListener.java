/*
 * Click handler that reports the click to the event tracer and opens the remark screen titled
 * "商家留言" (merchant's message) with the current order's seller remark.
 */
package com.galrarel.qianbao.im.ui.order;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class SellerRemarkClickListener implements View.OnClickListener {
    final OrderDetailActivity activity;

    SellerRemarkClickListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        OrderRemarkActivity.start(activity.mContext, "商家留言", activity.orderDetail.getSellerRemark());
    }
}
