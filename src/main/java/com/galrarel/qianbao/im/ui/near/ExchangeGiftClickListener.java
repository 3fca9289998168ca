/*
 * Forwards a click to the exchange gift activity: the click is first reported to the NBS event
 * tracer, then the activity's static exchange handler runs with the held activity.
 */
package com.galrarel.qianbao.im.ui.near;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class ExchangeGiftClickListener implements View.OnClickListener {

    final ExchangeGiftActivity activity;

    ExchangeGiftClickListener(ExchangeGiftActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        ExchangeGiftActivity.onExchangeClick(activity);
    }
}
