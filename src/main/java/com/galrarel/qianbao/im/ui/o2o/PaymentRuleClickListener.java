/*
 * Click handler that opens the bao quan rule screen with the description from the activity's
 * payInfo, so payInfo must be non-null when the click happens.
 */
package com.galrarel.qianbao.im.ui.o2o;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class PaymentRuleClickListener implements View.OnClickListener {

    final AspectantPaymentActivity activity;

    PaymentRuleClickListener(AspectantPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        AspectantBaoQuanRuleActivity.start(activity, activity.payInfo.getDesc());
    }
}
