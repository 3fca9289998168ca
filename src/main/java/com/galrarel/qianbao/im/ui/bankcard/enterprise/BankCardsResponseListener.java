/*
 * Takes the parsed UserPaymentInfo from a successful bank-card query and writes its card list
 * straight into the activity's adapter. It then refreshes the ListView and moves the empty layout
 * to state 4.
 */
package com.galrarel.qianbao.im.ui.bankcard.enterprise;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.model.bank.BankCardItem;
import com.galrarel.qianbao.im.model.bank.UserPaymentInfo;

import java.util.ArrayList;

final class BankCardsResponseListener implements Response.Listener {

    final EnterpriseBankCardListActivity activity;

    BankCardsResponseListener(EnterpriseBankCardListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Request request, Object response) {

        UserPaymentInfo paymentInfo = (UserPaymentInfo)response;
        // A response with no data leaves the adapter holding null, which it shows as zero rows.
        ArrayList<BankCardItem> cardList = paymentInfo.getData() != null ? paymentInfo.getData()
                .getBankCards() : null;
        // EnterpriseBankCardAdapter has no setter, so the field is written directly, and
        // notifyDataSetChanged must follow before the ListView redraws.
        activity.adapter.cards = cardList;
        activity.adapter.notifyDataSetChanged();

        activity.emptyLayout.setState(4);
    }

}
