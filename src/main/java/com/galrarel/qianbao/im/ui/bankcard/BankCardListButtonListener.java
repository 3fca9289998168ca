/*
 * Retry button handler for the card list's empty layout: it puts the layout back into state 1 and
 * starts a fresh load through loadBankCards.
 */
package com.galrarel.qianbao.im.ui.bankcard;

import android.view.View;

import com.galrarel.qianbao.im.views.EmptyLayout;

final class BankCardListButtonListener implements EmptyLayout.OnButtonClickListener {
    
    final BankCardListActivity activity;

    BankCardListButtonListener(BankCardListActivity activity) {
        this.activity  = activity;
    }

    @Override
    public final void onClick(View v, int b) {
        activity.emptyLayout.setState(1);
        activity.loadBankCards();
    }
    
}
