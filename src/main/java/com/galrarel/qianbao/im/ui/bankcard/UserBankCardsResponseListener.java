/*
 * Applies the card list answer to BankCardListActivity2. It stops the refresh; on code 10000 it
 * turns the list into display rows with buildDisplayList, feeds the adapter and sets empty layout
 * state 2. Other codes toast the server message and set state 1, as does an answer without data.
 */
package com.galrarel.qianbao.im.ui.bankcard;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.model.bank.NewBankList;
import com.galrarel.qianbao.im.utils.ShowUtils;

import java.util.List;

final class UserBankCardsResponseListener implements Response.Listener {
    
    final BankCardListActivity2 activity;

    UserBankCardsResponseListener(BankCardListActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Request request, Object responseObject) {
        QBDataResponse response = (QBDataResponse) responseObject;

        // Completed before any branch, so the refresh indicator stops on every outcome.
        activity.pullToRefreshList.onRefreshComplete();
        if (null == response || null == response.getData()) {
            activity.emptyLayout.setState(1);
            return;
        }

        // The data is cast without a check, so an answer of another type throws ClassCastException
        // here.
        NewBankList newBankList = (NewBankList) response.getData();
        if (10000 == newBankList.getCode()) {
            List mCardList = BankCardListActivity2.buildDisplayList(activity, newBankList.getListData());
            activity.adapter.setData(mCardList);
            activity.adapter.notifyDataSetChanged();
            activity.emptyLayout.setState(2);
        } else {
            ShowUtils.showToast(newBankList.getMessage());
            activity.emptyLayout.setState(1);
        }
    }
}
