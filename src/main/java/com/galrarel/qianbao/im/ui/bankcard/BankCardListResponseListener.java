/*
 * Success callback for the card list request: it ends the pull-to-refresh animation, groups the
 * returned cards, gives them to the adapter and switches the empty layout to state 4.
 */
package com.galrarel.qianbao.im.ui.bankcard;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.model.bank.UserPaymentInfo;

import java.util.ArrayList;

/**
 * 请求列表成功回调
 * 
 * 
 */
@SuppressWarnings("unchecked")
final class BankCardListResponseListener implements Response.Listener {
    
    final BankCardListActivity activity;

    BankCardListResponseListener(BankCardListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Request request, Object responseObject) {
        UserPaymentInfo response = (UserPaymentInfo) responseObject;
        activity.listContainer.onRefreshComplete();
        // When the response carries no data object, null goes to groupBankCards in place of a card
        // list.
        ArrayList mCardList = BankCardListActivity.groupBankCards(response.getData() != null ? response
                .getData().getBankCards() : null);
        activity.cardAdapter.setData(mCardList);
        activity.cardAdapter.notifyDataSetChanged();
        activity.emptyLayout.setState(4);
    }
}
