/*
 * Opens the bank-card picker from the withdrawal screen of CashMoneyActivity, passing it the
 * loaded card list and the current choice. The picker's result comes back to the activity under
 * request code 1.
 */
package com.galrarel.qianbao.im.ui.cash;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.ui.bankcard.ChooseBankCardsActivity;
import com.galrarel.qianbao.im.utils.ShowUtils;

/**
 * 选择提现卡 。
 */
final class CardPickerClickListener implements View.OnClickListener {

    final CashMoneyActivity activity;

    CardPickerClickListener(CashMoneyActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // With no payment info or an empty card list, the click does nothing: no keyboard change
        // and no picker.
        if ((activity.paymentInfo != null) && (activity.paymentInfo.getBankCards() != null)
                && (activity.paymentInfo.getBankCards().size() != 0)) {
            ShowUtils.hideSoftInput(activity);
            Intent intent = new Intent(activity, ChooseBankCardsActivity.class);
            intent.putExtra("bankcardlist", activity.paymentInfo.getBankCards());
            intent.putExtra("type", 0);
            // selectId is added only when a card is already chosen, so the first pick carries just
            // the list and type 0.
            if (activity.selectedCard != null) {
                intent.putExtra("selectId", activity.selectedCard.getId());
            }
            activity.startActivityForResult(intent, 1);
            // Focus leaves the amount field once the picker has been started, after the soft
            // keyboard has been hidden.
            activity.transferAmount.clearFocus();
        }
    }
}
