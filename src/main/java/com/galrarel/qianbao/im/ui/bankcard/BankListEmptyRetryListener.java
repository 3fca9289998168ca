/*
 * Retry button of the bank list's empty layout. It sets the layout to state 1 before calling
 * loadBankList, so the response or error listener can later replace that state.
 */
package com.galrarel.qianbao.im.ui.bankcard;

import android.view.View;

import com.galrarel.qianbao.im.views.EmptyLayout;

final class BankListEmptyRetryListener implements EmptyLayout.OnButtonClickListener {
    final BankListActivity activity;

    BankListEmptyRetryListener(BankListActivity bankListActivity) {
        this.activity = bankListActivity;
    }

    @Override
    public final void onClick(View view, int i) {
        this.activity.emptyLayout.setState(1);
        this.activity.loadBankList();
    }
}
