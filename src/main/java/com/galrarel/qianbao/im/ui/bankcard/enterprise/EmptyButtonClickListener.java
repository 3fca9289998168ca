/*
 * Retries the load when the empty layout's button is tapped. It sets state 1, as initViews does
 * before its first request, and calls loadBankCards again. The state argument is ignored.
 */
package com.galrarel.qianbao.im.ui.bankcard.enterprise;

import android.view.View;

import com.galrarel.qianbao.im.views.EmptyLayout;

final class EmptyButtonClickListener implements EmptyLayout.OnButtonClickListener {

    final EnterpriseBankCardListActivity activity;

    EmptyButtonClickListener(EnterpriseBankCardListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v, int state) {
        activity.emptyLayout.setState(1);
        activity.loadBankCards();
    }
}
