/*
 * Opens the enterprise bank card list from the merchant fragment when tapped, reporting the click
 * to the event tracer before the screen starts.
 */
package com.galrarel.qianbao.im.ui.fortune;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.ui.bankcard.enterprise.EnterpriseBankCardListActivity;

final class BankCardClickListener implements View.OnClickListener {
    final MerchantFragment fragment;

    BankCardClickListener(MerchantFragment merchantFragment) {
        this.fragment = merchantFragment;
    }

    @Override
    public final void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        // The host activity supplies the intent's context, so the fragment must be attached, and
        // no extras are passed.
        this.fragment.startActivity(new Intent(this.fragment.getActivity(), EnterpriseBankCardListActivity.class));
    }
}
