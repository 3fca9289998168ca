/*
 * Buttons of the second card list's empty view: after a load failure it restarts the
 * pull-to-refresh and sets state 0; with no data it calls checkBindRecord.
 */
package com.galrarel.qianbao.im.ui.bankcard;

import android.view.View;

import com.galrarel.qianbao.im.views.EmptyViewLayout;

final class BankListButtonListener implements EmptyViewLayout.ButtonClickListener {
    
    final BankCardListActivity2 activity;

    BankListButtonListener(BankCardListActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public final void loadFailClickListener(View view) {
        activity.pullToRefreshList.setRefreshing();
        activity.emptyLayout.setState(0);
    }

    @Override
    public final void noDataClickListener(View view) {
        activity.checkBindRecord();
    }
}
