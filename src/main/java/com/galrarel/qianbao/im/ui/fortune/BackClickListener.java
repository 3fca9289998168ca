/*
 * Sends a tap on the agreement screen's back view through the activity's normal back handling, so
 * any onBackPressed behaviour applies just as it does for the hardware key.
 */
package com.galrarel.qianbao.im.ui.fortune;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class BackClickListener implements View.OnClickListener {
    final SellerAgreementActivity activity;

    BackClickListener(SellerAgreementActivity sellerAgreementActivity) {
        this.activity = sellerAgreementActivity;
    }

    @Override
    public final void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        this.activity.onBackPressed();
    }
}
