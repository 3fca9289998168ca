/*
 * Retry button of the sub-bank empty layout. It starts loadSubBanks, then sets the layout to state
 * 1; a later response or error moves it to state 4 or 3.
 */
package com.galrarel.qianbao.im.ui.bankcard;

import android.view.View;

import com.galrarel.qianbao.im.views.EmptyLayout;

final class SubBankEmptyRetryListener implements EmptyLayout.OnButtonClickListener {
    final SubBankListActivity activity;

    SubBankEmptyRetryListener(SubBankListActivity subBankListActivity) {
        this.activity = subBankListActivity;
    }

    @Override
    public final void onClick(View view, int i) {
        this.activity.loadSubBanks();
        this.activity.emptyLayout.setState(1);
    }
}
