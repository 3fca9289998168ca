/*
 * Bottom-bar click handler that RebateStatusViewHelper installs after a successful payment. It
 * reports the click to the NBS event tracing agent, then starts RebateOrderActivity from the
 * helper's statistics activity.
 */
package com.galrarel.qianbao.im.ui.rebate;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class OpenOrderDetailClickListener implements View.OnClickListener {
    final RebateStatusViewHelper helper;

    OpenOrderDetailClickListener(RebateStatusViewHelper helper) {
        this.helper = helper;
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        helper.activity.startActivity(new Intent(helper.activity.mContext, RebateOrderActivity.class));
    }
}
