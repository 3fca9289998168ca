/*
 * Validates the typed withdrawal amount and opens the pay-password dialog when every check passes.
 * An empty or malformed amount gets a toast and focus goes back to the field; otherwise the text
 * is converted and run through CashMoneyActivity's checks in a fixed order.
 */
package com.galrarel.qianbao.im.ui.cash;

import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.utils.ShowUtils;
import com.galrarel.qianbao.im.utils.Utils;

/**
 * 提交提交信息 。
 */
final class CashMoneySubmitClickListener implements View.OnClickListener {

    final CashMoneyActivity activity;

    CashMoneySubmitClickListener(CashMoneyActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        String amount = activity.transferAmount.getText().toString();
        if (TextUtils.isEmpty(amount)) {
            ShowUtils.showToast(R.string.input_cash_amount);
            activity.transferAmount.requestFocus();
        } else if (!Utils.isRMB(amount)) {
            ShowUtils.showToast("提现金额格式不正确!");
            activity.transferAmount.requestFocus();
        } else {
            // The converted value, not the raw text, goes to every later check and to the dialog.
            amount = Utils.convertRMB2QianBao(amount);
            // The checks short-circuit left to right: the amount must not be exceeded, then the
            // trade-password prompt, the fast-withdrawal parameters and the general pre-check must
            // each return true. The first failure stops the rest and no dialog opens.
            if (!activity.checkAmountExceeded(amount) &&
                    activity.promptTradePasswordVerify() && activity.checkVipTrandferParams(amount) && activity.preCheckAllParams(amount)) {
                activity.showPayPasswordDialog(amount);
            }
        }
    }
}
