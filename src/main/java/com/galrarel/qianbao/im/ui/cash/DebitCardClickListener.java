/*
 * Switches CashMoneyActivity back to normal withdrawal (cashType 0), with no card or time checks.
 * A click while normal mode is already selected is ignored. Otherwise the two radios swap and the
 * fee is recomputed.
 */
package com.galrarel.qianbao.im.ui.cash;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * 选择普通提现
 */
final class DebitCardClickListener implements View.OnClickListener {

    final CashMoneyActivity activity;

    DebitCardClickListener(CashMoneyActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        boolean isSelected = activity.commonTransferRadio.isSelected();
        if (!isSelected) {
            activity.cashType = 0;
            activity.commonTransferRadio.setSelected(!isSelected);
            activity.vipTransferRadio.setSelected(isSelected);
            activity.refreshFee();
        }
    }
}
