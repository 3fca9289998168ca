/*
 * Applies the payment-info reply to CashMoneyActivity. It always hides the waiting dialog. Only a
 * response with non-null data enables the transfer button and replaces activity.paymentInfo. Then
 * it either prompts that no usable card exists or sorts the cards, selects one and refreshes the
 * cash display.
 */
package com.galrarel.qianbao.im.ui.cash;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.bank.UserPaymentInfo;

final class PaymentInfoResponseListener implements com.android.volley.Response.Listener {
    final CashMoneyActivity activity;

    PaymentInfoResponseListener(CashMoneyActivity activity) {
        this.activity = activity;
    }

    public final void onResponse(com.android.volley.Request request, Object response) {
        UserPaymentInfo paymentInfo = (UserPaymentInfo) response;
        activity.hideWaitingDialog();
        if (paymentInfo != null) {
            if (paymentInfo.getData() != null) {
                // Enabled as soon as data exists, even when the no-card prompt follows.
                activity.transferButton.setEnabled(true);
                activity.paymentInfo = paymentInfo.getData();
                // The sort-and-select step runs only after hasAvailableBankCard confirms a usable
                // card.
                if (!activity.hasAvailableBankCard(activity.paymentInfo.getBankCards())) {
                    BankCardPromptDialogs.showPromptDialog(activity, R.string.cannot_cash_money, R.string.none_or_lock_card,
                            R.string.immediate_set, 3);
                } else {
                    activity.sortBankCardsAndDefaultSelectOne();
                    activity.refreshCashInfo();
                    return;
                }
            }
        }
    }
}
