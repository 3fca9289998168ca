/*
 * Pull-to-refresh for BankCardListActivity2: it reloads the cards and puts the empty layout in
 * state 0, which the card list listeners in this package later change to 2 or 1.
 */
package com.galrarel.qianbao.im.ui.bankcard;

import android.widget.ListView;

import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;

final class UserBankCardsRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    
    final BankCardListActivity2 activity;

    UserBankCardsRefreshListener(BankCardListActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.loadBankCards();
        activity.emptyLayout.setState(0);
    }
    
}
