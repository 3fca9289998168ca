package com.galrarel.qianbao.im.ui.o2o;

import android.view.View;

import com.galrarel.qianbao.im.ui.baoquan.RefundAmountDialog;

/**
 * Refund starts by asking for the amount, bounded by what the buyer paid.
 */
final class RefundClickListener implements View.OnClickListener {

    final AspectantRefundActivity activity;

    RefundClickListener(AspectantRefundActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        RefundAmountDialog.newInstance(activity.order.getUserSumCount())
                .show(activity.getSupportFragmentManager(), RefundAmountDialog.class.getSimpleName());
    }
}
