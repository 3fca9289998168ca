/*
 * Opens the merchant refund screen from the fragment when tapped, after reporting the click to the
 * event tracer.
 */
package com.galrarel.qianbao.im.ui.fortune;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.ui.order.merchant.refund.MerchantRefundActivity;

final class RefundClickListener implements View.OnClickListener {
    final MerchantFragment fragment;

    RefundClickListener(MerchantFragment merchantFragment) {
        this.fragment = merchantFragment;
    }

    @Override
    public final void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        // The host activity is the intent's context, so the fragment must be attached, and no
        // extras are added.
        Intent intent = new Intent(this.fragment.getActivity(), MerchantRefundActivity.class);
        this.fragment.startActivity(intent);
    }
}
