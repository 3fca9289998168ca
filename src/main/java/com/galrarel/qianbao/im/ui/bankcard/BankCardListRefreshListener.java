/*
 * Pull-to-refresh handler for the card list; it does exactly what the empty-layout retry button
 * does, setting state 1 on the empty layout and calling loadBankCards.
 */
package com.galrarel.qianbao.im.ui.bankcard;

import android.widget.ListView;

import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;

final class BankCardListRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    
    final BankCardListActivity activity;

    BankCardListRefreshListener(BankCardListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.emptyLayout.setState(1);
        activity.loadBankCards();
    }
    
}
