/*
 * Click handler that reports the click to NBSEventTrace and then calls the payment activity's
 * refresh method.
 */
package com.galrarel.qianbao.im.ui.o2o;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class PaymentRefreshClickListener implements View.OnClickListener {

    final AspectantPaymentActivity activity;

    PaymentRefreshClickListener(AspectantPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        activity.refresh();
    }
}
