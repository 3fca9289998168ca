/*
 * Loads the user's bank cards into the chooser's adapter after hiding the waiting dialog, first
 * moving the default card to the front. A null reply or null data leaves the adapter untouched,
 * while a null card list is still passed to setCards.
 */
package com.galrarel.qianbao.im.ui.bankcard;

import com.galrarel.qianbao.im.model.bank.BankCardItem;
import com.galrarel.qianbao.im.model.bank.UserPaymentInfo;

import java.util.ArrayList;
import java.util.Iterator;

final class ChooseBankCardsResponseListener implements com.android.volley.Response.Listener {
    final ChooseBankCardsActivity activity;

    ChooseBankCardsResponseListener(ChooseBankCardsActivity chooseBankCardsActivity) {
        this.activity = chooseBankCardsActivity;
    }

    @Override
    public final void onResponse(com.android.volley.Request request, Object result) {
        UserPaymentInfo userPaymentInfo = (UserPaymentInfo) result;
        this.activity.hideWaitingDialog();
        BankCardItem bankCardItem = null;
        if (!(userPaymentInfo == null || userPaymentInfo.getData() == null)) {
            ArrayList<BankCardItem> bankCards = userPaymentInfo.getData().getBankCards();
            if (bankCards != null) {
                // Move the default card to the top of the list.
                Iterator<BankCardItem> it = bankCards.iterator();
                // Only the first card flagged as default is taken; any later flagged cards stay
                // where they are.
                while (it.hasNext()) {
                    BankCardItem bankCardItem2 = it.next();
                    if (bankCardItem2.isDefaultBankCard()) {
                        bankCardItem = bankCardItem2;
                        break;
                    }
                }
                if (bankCardItem != null) {
                    // The list is edited in place: removing the card and inserting it at 0 moves
                    // it to the front. For example, [A, B*, C] becomes [B*, A, C].
                    bankCards.remove(bankCardItem);
                    bankCards.add(0, bankCardItem);
                }
            }
            this.activity.adapter.setCards(bankCards);
            this.activity.adapter.notifyDataSetChanged();
        }
    }
}
