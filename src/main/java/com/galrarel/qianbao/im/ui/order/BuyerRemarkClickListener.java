/*
 * Click handler on the order detail screen that reports the click to the event tracer, then opens
 * the remark screen titled "买家留言" (buyer's message) with the loaded order's buyer remark.
 */
package com.galrarel.qianbao.im.ui.order;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class BuyerRemarkClickListener implements View.OnClickListener {
    final OrderDetailActivity activity;

    BuyerRemarkClickListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        OrderRemarkActivity.start(activity.mContext, "买家留言", activity.orderDetail.getBuyerRemark());
    }
}
