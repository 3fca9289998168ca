/*
 * Opens the dispatch detail screen when the merchant order's view is tapped, passing the
 * activity's context and its dispatchDetail, after logging the click with the NBS trace agent.
 */
package com.galrarel.qianbao.im.ui.order;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class MerchantOrderDetailClickListener implements View.OnClickListener {
    final MerchantOrderDetailActivity activity;

    MerchantOrderDetailClickListener(MerchantOrderDetailActivity merchantOrderDetailActivity) {
        this.activity = merchantOrderDetailActivity;
    }

    @Override
    public final void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        DispatchDetailActivity.start(this.activity.mContext, this.activity.dispatchDetail);
    }
}
