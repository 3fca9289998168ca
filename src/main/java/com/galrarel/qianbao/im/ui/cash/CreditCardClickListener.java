/*
 * Switches CashMoneyActivity to fast withdrawal (cashType 1) when the chosen card and the time
 * window allow it. A credit card (getIsDc() == 2) is refused first. A cash config whose
 * getVipCashValid() is false is refused next. If payment info or its config is null, the time
 * check is skipped.
 */
package com.galrarel.qianbao.im.ui.cash;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.utils.ShowUtils;

/**
 * 选择快速提现
 */
final class CreditCardClickListener implements View.OnClickListener {

    final CashMoneyActivity activity;

    CreditCardClickListener(CashMoneyActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        if (activity.selectedCard != null && activity.selectedCard.getIsDc() == 2) {
            ShowUtils.showToast(R.string.credit_nonsuport_vip_cash);
            return;
        }
        if (activity.paymentInfo != null && activity.paymentInfo.getCashConfig() != null && !activity.paymentInfo.getCashConfig().getVipCashValid()) {
            ShowUtils.showToast("此时间段不支持快速提现");
            return;
        }
        // Nothing changes when fast mode is already selected. Otherwise the two radios swap, so
        // exactly one is selected, and the fee is recomputed for the new mode.
        boolean isSelected = activity.vipTransferRadio.isSelected();
        if (!isSelected) {
            activity.cashType = 1;
            activity.vipTransferRadio.setSelected(!isSelected);
            activity.commonTransferRadio.setSelected(isSelected);
            activity.refreshFee();
        }
    }
}
