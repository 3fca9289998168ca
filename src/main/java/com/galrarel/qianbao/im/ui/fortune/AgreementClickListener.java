/*
 * Hands a tap on the agree button to the agreement activity's static signing method, passing along
 * the activity this listener was built with.
 */
package com.galrarel.qianbao.im.ui.fortune;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * Agree button handler; signs the agreement through the activity.
 */
final class AgreementClickListener implements View.OnClickListener {
    final SellerAgreementActivity activity;

    AgreementClickListener(SellerAgreementActivity sellerAgreementActivity) {
        this.activity = sellerAgreementActivity;
    }

    @Override
    public final void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        // The method is static, so the activity has to be passed in explicitly.
        SellerAgreementActivity.signAgreement(this.activity);
    }
}
