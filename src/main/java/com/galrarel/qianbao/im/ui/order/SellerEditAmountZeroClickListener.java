/*
 * Fills the carriage-fee input with "0" when clicked, after recording the click with
 * NBSEventTrace.
 */
package com.galrarel.qianbao.im.ui.order;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * 快递费点击事件
 */
final class SellerEditAmountZeroClickListener implements View.OnClickListener {

    final SellerEditAmountActivity activity;

    SellerEditAmountZeroClickListener(SellerEditAmountActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        activity.carriageInput.setText("0");
    }
}
